package br.delon.operadora.auxiliar;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference-counted holder of one shared writable database. Every openDatabase must be paired with
 * exactly one closeDatabase.
 */
public class DatabaseManager {
   /* Usado para contar as aberturas e fechamentos do banco */
   private AtomicInteger openCounter = new AtomicInteger();
   /* Manuseia a instancia desta classe */
   private static DatabaseManager instance;
   /* Objeto base de dados do SQLite */
   private static DatabaseHelper helper;
   /* Manuseia o banco de dados no SQLite */
   private SQLiteDatabase database;

   /**
    * Recupera a instancia unica desta classe
    *
    * @return retorna a insantancia unica da classe
    */
   public static synchronized DatabaseManager getInstance() {
      if (instance == null) {
         throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
               " não foi inicializado, chame o méttodo initializeInstance(..) primeiro.");
      }
      return instance;
   }

   /**
    * Inicializa essa instancia única
    *
    * @param helper recebe o objeto DatabaseHelper
    */
   public static synchronized void initializeInstance(DatabaseHelper helper) {
      // Later calls are ignored, so the first helper passed stays in use.
      if (instance == null) {
         instance = new DatabaseManager();
         DatabaseManager.helper = helper;
      }
   }

   /**
    * Metodo responsavel por abrir o banco de dados atual
    *
    * @return SQLiteDatabase retorna o banco usado, atual
    */
   public synchronized SQLiteDatabase openDatabase() {
      // Only the first opener gets a new handle and later ones reuse it. For example, two opens
      // then two closes open the handle once and close it on the second close.
      if (openCounter.incrementAndGet() == 1) {
         database = helper.getWritableDatabase();
      }
      return database;
   }

   /**
    * Metodo responsável por fechar o banco de dados atual
    */
   public synchronized void closeDatabase() {
      if (openCounter.decrementAndGet() == 0) {
         database.close();
      }
   }
}
