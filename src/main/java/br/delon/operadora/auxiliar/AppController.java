/*
 * Application subclass that holds the app-wide singleton and the default SharedPreferences, and on
 * start-up sets up the SQLite manager and the Parse client. onCreate assigns the static instance
 * and preferences, so every preference accessor and the channel service starter depend on it
 * having run first. The channel accessors keep the current Parse channel in preferences;
 * syncChannel reads it as the old label and sends it, with the current area-code label, to
 * RegistroParseService through intent extras.
 */
package br.delon.operadora.auxiliar;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.delon.operadora.R;
import br.delon.operadora.model.AreaCode;
import br.delon.operadora.services.RegistroParseService;
import br.delon.operadora.util.PhoneUtils;

import com.parse.Parse;

public class AppController extends Application {

   public static final String tag = PhoneUtils.getOuterClassName(AppController.class);
   /**
    * Static and null until onCreate assigns it; every getter and setter below dereferences it.
    */
   private static SharedPreferences preferences;
   /**
    * Volatile so the double-checked read in getInstance sees a fully published reference.
    */
   private static volatile AppController instance;
   private static Object lock = new Object();

   /**
    * Retorna a instancia unica desta classe
    *
    * @return instancia unica
    */
   public static AppController getInstance() {
      // The first check skips the lock on the common path; the second check, under the lock, stops
      // two threads that both saw null from each creating an object. Once onCreate has run, the
      // framework-created application is what comes back.
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new AppController();
            }
            return instance;
         }
      }
      return instance;
   }

   /**
    * Inicia o {@link RegistroParseService} para trocar o canal antigo pelo novo
    *
    * @param antigoCanal label antigo
    * @param novoCanal   novo label
    */
   public static void startChannelUpdateService(String antigoCanal, String novoCanal) {
      // Reads the static instance directly instead of through getInstance, so it relies on
      // onCreate having already set it.
      final Intent toStart = new Intent(instance.getApplicationContext(), RegistroParseService.class);
      // The extra keys antigoCanal and novoCanal carry the old and the new channel label to the
      // service.
      toStart.putExtra("antigoCanal", antigoCanal);
      toStart.putExtra("novoCanal", novoCanal);
      instance.getApplicationContext().startService(toStart);
   }

   public static SharedPreferences getPreferences() {
      return preferences;
   }

   public static void syncChannel() {
      // The stored channel becomes the old label and AreaCode.currentLabel() the new one, so the
      // service receives the pair to swap.
      startChannelUpdateService(getInstance().getCurrentChannel(), AreaCode.currentLabel());
   }

   public void setCurrentChannel(String channel) {
      // commit() writes synchronously and blocks until the value is stored; its boolean result is
      // ignored.
      preferences.edit().putString(getString(R.string.config_canal_atual_parse), channel).commit();
   }

   public void setLastVersion(String lastVersion) {
      preferences.edit().putString(getString(R.string.config_ultima_versao), lastVersion).commit();
   }

   public String getLocalDdd() {
      // Each getter passes a resource default, so a key that was never written returns that
      // default instead of null.
      return preferences.getString(getString(R.string.config_ddd_local), getString(R.string.config_padrao_ddd_local));
   }

   public boolean isKeySoundEnabled() {
      return preferences.getBoolean(getString(R.string.config_tocar_som_teclas),
            getResources().getBoolean(R.bool.config_padrao_tocar_som_teclas));
   }

   public String getCurrentChannel() {
      return preferences.getString(getString(R.string.config_canal_atual_parse),
            getString(R.string.config_padrao_canal_atual_parse));
   }

   public String getLastVersion() {
      return preferences.getString(getString(R.string.config_ultima_versao),
            getString(R.string.config_padrao_string));
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      // Instance and preferences are set before the database and Parse set-up, so code run from
      // those steps can already use getInstance and getPreferences. The Parse server address can
      // be overridden with the operadora.parse.url system property; otherwise a fixed default is
      // used.
      preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      /* Inicializa o banco de dados */
      DatabaseManager.initializeInstance(new DatabaseHelper(this.getApplicationContext()));
      /* Inicializa o Parse */
      Parse.initialize(new Parse.Configuration.Builder(this)
            .applicationId(getString(R.string.parse_application_id))
            .clientKey(getString(R.string.parse_client_key))
            .server(System.getProperty("operadora.parse.url", "https://api.parse.com/1/"))
            .build());
   }
}
