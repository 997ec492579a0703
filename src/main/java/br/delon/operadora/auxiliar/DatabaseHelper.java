package br.delon.operadora.auxiliar;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import br.delon.operadora.R;

public class DatabaseHelper extends SQLiteOpenHelper {

   /* A tag usada na identificação de erros */
   private static final String tag =
         DatabaseHelper.class.getSimpleName() + " - Banco de Dados: Operadora";
   private Context context = null;

   /* Identificação do database */
   public DatabaseHelper(Context context) {
      // SQLiteOpenHelper compares this version, the one the current scripts build, with the
      // stored version to choose between onCreate and onUpgrade.
      super(context, "Operadora", null, 20300000);
      this.context = context;
   }

   /**
    * Metodo responsavel por executar o script sql dentro de uma transação
    *
    * @param db      SQLiteDatabase
    * @param sqlList [] sql array para executar
    */
   private void runInTransaction(SQLiteDatabase db, String[] sqlList) {
      // A script runs in one transaction, so a failing statement rolls back the whole script. The
      // error is only logged and the caller carries on.
      db.beginTransaction();
      try {
         executeStatements(db, sqlList);
         db.setTransactionSuccessful();
      } catch (SQLException e) {
         Log.e(tag, "Erro ao criar a tabela. " + e.toString());
         return;
      } finally {
         db.endTransaction();
      }
   }

   /**
    * Metodo responsavel por executar a lista de sqls recebida por parametro
    *
    * @param db      SQLiteDatabase
    * @param sqlList [] sql array para executar
    */
   private void executeStatements(SQLiteDatabase db, String[] sqlList) {
      for (String query : sqlList) {
         // Splitting on ";" leaves an empty or whitespace piece after the last statement, and
         // these are skipped. A ";" inside a string literal in the script would also be split.
         if (query.trim().length() > 0) {
            db.execSQL(query);
         }
      }
   }

   /**
    * On create metodo responsavel por criar o banco de dados
    *
    * @param db SQLite database argumento para executar comandos especificos para SQLite
    */
   @Override
   public void onCreate(SQLiteDatabase db) {
      runInTransaction(db, context.getString(R.string.criar_tabelas_banco_atual).split(";"));
   }

   /**
    * Metodo responsavel por atualizar a versão da base de dados
    *
    * @param db         SQLite database argumento para executar comandos específicos para SQLite
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      /* Mensagem de aviso */
      Log.w(tag, "Atualizando a base de dados da versão " + oldVersion + " para " + newVersion
            + ", que destruirá todos os dados antigos");
      /* Verificação e implementação das atualizações de banco */
      if (oldVersion < 20200000) {
         // Any version below 20200000 gets the full create script again.
         onCreate(db);
      } else if (oldVersion == 20200000) {
         // Only exactly 20200000 gets the incremental script. Other versions pass through with no
         // change.
         runInTransaction(db, context.getString(R.string.atualizar_20200000_para_20300000).split(";"));
      }
   }
}
