package br.delon.operadora.auxiliar;

import android.database.Cursor;

import br.delon.operadora.util.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * The SerializedName values map JSON fields. displayNotification has no column, so a message read
 * from the database always has it false.
 */
public class Message implements Serializable {
   /* Identificador unico na tabela mensagemParse */
   private Integer id = null;
   /* Conteudo da mensagem */
   @SerializedName("conteudo")
   private String content = null;
   /* Hash Push da mensagem no servidor Parse */
   @SerializedName("push_hash")
   private String pushHash = null;
   /* Indica se a notificação deve ser exibida */
   @SerializedName("exibirNotificacao")
   private boolean displayNotification = false;
   /* Data e hora de recebimento da mensagem */
   private Date receivedAt = null;
   /* Nome do canal em que a mensagem foi recebida */
   private String channel = null;

   public Message() {
   }

   /**
    * These column names must match the ones written by MensagemDaoImpl.toContentValues. A date
    * string that DateUtils.parseDateTime cannot read raises ParseException.
    */
   public Message(Cursor cursor) throws ParseException {
      this();
      this.id = cursor.getInt(cursor.getColumnIndex("idMensagemParse"));
      this.content = cursor.getString(cursor.getColumnIndex("conteudo"));
      this.pushHash = cursor.getString(cursor.getColumnIndex("hashPush"));
      this.receivedAt = DateUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("dataHoraRecebimento")));
      this.channel = cursor.getString(cursor.getColumnIndex("canal"));
   }

   public String getContent() {
      return content;
   }

   public void setChannel(String channel) {
      this.channel = channel;
   }

   public void setReceivedAt(Date receivedAt) {
      this.receivedAt = receivedAt;
   }

   public String getPushHash() {
      return pushHash;
   }

   public Date getReceivedAt() {
      return receivedAt;
   }

   public String getChannel() {
      return channel;
   }

   public boolean isDisplayNotification() {
      return displayNotification;
   }

   public Integer getId() {
      return id;
   }
}
