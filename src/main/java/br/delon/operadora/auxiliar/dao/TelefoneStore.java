/*
 * Looks up, inserts and updates contact phone rows in the telefoneAgenda table through the shared
 * DatabaseManager. Lookups match by idTelefoneAgenda, alone or together with numTelefone, and
 * build a ContactPhone from the first matching row, returning null when none matches. Every method
 * opens the database and closes it in finally so the open counter stays balanced, and any failure
 * is logged and rethrown as SpecificException. update reads the changed row back through findById.
 */
package br.delon.operadora.auxiliar.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.delon.operadora.auxiliar.DatabaseManager;
import br.delon.operadora.exception.SpecificException;
import br.delon.operadora.model.ContactPhone;

public class TelefoneStore implements TelefoneDao {
   /* A tag usada na identificação de erros */
   private static final String tag = TelefoneStore.class.getSimpleName();
   /* Manuseia o banco de dados no SQLite */
   public DatabaseManager databaseManager;

   public TelefoneStore() {
      // Throws IllegalStateException if DatabaseManager.initializeInstance has not run yet.
      this.databaseManager = DatabaseManager.getInstance();
   }

   /**
    * Pesquisa se Telefone existe
    */
   public ContactPhone findById(String idTelefoneAgenda) throws SpecificException {
      // Bound as a selection argument, so the id is matched as a value instead of being spliced
      // into the SQL text.
      final String[] args = new String[]{idTelefoneAgenda};
      Cursor cursor = null;
      try {
         final SQLiteDatabase database = databaseManager.openDatabase();
         cursor = database.query("telefoneAgenda", null,
               "idTelefoneAgenda= ?", args, null, null, null);
         // Only the first row is used; if several rows share the id, the rest are ignored.
         if (cursor != null && cursor.moveToFirst()) {
            // Returning inside try still runs finally, so the cursor is closed and the open count
            // decremented before the ContactPhone is handed back.
            return new ContactPhone(cursor);
         }
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
         databaseManager.closeDatabase();
      }
      // Reached when no row matches; null here means not found, not an error.
      return null;
   }

   public ContactPhone findByIdAndPhone(String idTelefoneAgenda, String phone) throws SpecificException {
      /* Pesquisar o telefone atual na tabela pelo seu ID e telefone */
      String[] args = new String[]{idTelefoneAgenda, phone};
      Cursor cursor = null;
      try {
         final SQLiteDatabase database = databaseManager.openDatabase();
         cursor = database.query("telefoneAgenda", null,
               "idTelefoneAgenda= ? AND numTelefone= ?", args, null, null, null);
         // Both id and number must match; an id that exists with another number yields null.
         if (cursor != null && cursor.moveToFirst()) {
            return new ContactPhone(cursor);
         }
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
         databaseManager.closeDatabase();
      }
      return null;
   }

   /**
    * Insere o telefone
    */
   public void insert(ContentValues contentValues) throws SpecificException {
      try {
         final SQLiteDatabase database = databaseManager.openDatabase();
         // insertOrThrow raises SQLException on a constraint violation instead of returning -1,
         // and the catch wraps it.
         database.insertOrThrow("telefoneAgenda", null, contentValues);
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         databaseManager.closeDatabase();
      }
   }

   /**
    * Atualiza o telefone
    */
   public ContactPhone update(ContentValues contentValues) throws SpecificException {
      try {
         // contentValues must hold idTelefoneAgenda; without it get returns null and toString
         // throws NullPointerException, which the catch wraps as SpecificException.
         final String[] args = new String[]{contentValues
               .get("idTelefoneAgenda").toString()};
         final SQLiteDatabase database = databaseManager.openDatabase();
         if (database.update("telefoneAgenda", contentValues,
               "idTelefoneAgenda= ?", args) > 0) {
            // findById opens the database again while this call still holds it: the counter goes 1
            // to 2, back to 1 when findById finishes, and to 0 only in this method's finally, so
            // the connection stays open between the write and the read.
            return findById(contentValues
                  .get("idTelefoneAgenda").toString());
         }
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         databaseManager.closeDatabase();
      }
      return null;
   }

}
