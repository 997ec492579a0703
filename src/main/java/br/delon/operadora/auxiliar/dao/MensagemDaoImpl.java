/*
 * Reads and writes Message rows in the mensagemParse SQLite table through the shared
 * DatabaseManager. toContentValues maps a Message to the same column names the Message(Cursor)
 * constructor reads back, and insert stores such values. Each database method opens the database,
 * does its work, then closes it in finally, so the manager's open counter stays balanced; any
 * failure is logged and rethrown as SpecificException.
 */
package br.delon.operadora.auxiliar.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.delon.operadora.auxiliar.DatabaseManager;
import br.delon.operadora.auxiliar.Message;
import br.delon.operadora.exception.SpecificException;
import br.delon.operadora.util.DateUtils;
import br.delon.operadora.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MensagemDaoImpl implements MensagemDao {
   /* A tag usada na identificação de erros */
   private static final String tag = MensagemDaoImpl.class.getSimpleName();
   /* Manuseia o banco de dados no SQLite */
   public DatabaseManager databaseManager;

   /**
    * Construtor da classe
    */
   public MensagemDaoImpl() {
      // Throws IllegalStateException if DatabaseManager.initializeInstance has not run yet, which
      // AppController.onCreate does.
      this.databaseManager = DatabaseManager.getInstance();
   }

   public static ContentValues toContentValues(Message message) {
      final ContentValues values = new ContentValues();
      values.put("idMensagemParse", message.getId());
      values.put("conteudo", message.getContent());
      values.put("hashPush", message.getPushHash());
      // A blank channel is stored as an empty string.
      values.put("canal", HttpUtils.isBlank(message.getChannel()) ? "" : message.getChannel());
      // Uses DateUtils.formatDateTime, the counterpart of the parseDateTime call the Message
      // cursor constructor uses on this column.
      values.put("dataHoraRecebimento", DateUtils.formatDateTime(message.getReceivedAt()));
      return values;
   }

   public List<Message> getAll() throws SpecificException {
      List<Message> messages = null;
      Cursor cursor = null;
      try {
         final String sql = "SELECT * FROM mensagemParse";
         final SQLiteDatabase db = databaseManager.openDatabase();
         cursor = db.rawQuery(sql, null);
         // An empty table leaves messages null rather than an empty list, so callers must check
         // for null.
         if (cursor.moveToFirst()) {
            messages = new ArrayList<>();
            do {
               // A row whose date text does not parse throws ParseException, which the catch
               // wraps, so one bad row fails the whole read.
               messages.add(new Message(cursor));
            } while (cursor.moveToNext());
         }
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         // Runs even on failure, closing the cursor and keeping the open count balanced with the
         // open above.
         if (cursor != null) {
            cursor.close();
         }
         databaseManager.closeDatabase();
      }
      return messages;
   }

   public void insert(ContentValues contentValues) throws SpecificException {
      try {
         final SQLiteDatabase database = databaseManager.openDatabase();
         // insertOrThrow raises SQLException on a constraint violation instead of returning -1;
         // the catch wraps it as SpecificException.
         database.insertOrThrow("mensagemParse",
               null, contentValues);
      } catch (Exception e) {
         Log.e(tag, e.getMessage());
         throw new SpecificException(e.getMessage(), e);
      } finally {
         databaseManager.closeDatabase();
      }
   }
}
