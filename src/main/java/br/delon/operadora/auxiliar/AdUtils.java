package br.delon.operadora.auxiliar;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;

import br.delon.operadora.util.HttpUtils;
import br.delon.operadora.util.StringUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for store links, sharing, ads and SDK version checks.
 */
public class AdUtils {
  /**
   * Abre a play store com o app especificado
   *
   * @param applicationId endereço do aplicativo na loja, contendo "id="
   */
  public static void openPlayStore(Context context, String applicationId) {
    if (context == null) {
      Log.e("UtilDispositivo", "Não foi possível encontrar o google play services. Contexto nulo.");
    }
    String id = "";
    try {
      // Takes the text after the first "id=". For example, "details?id=com.example.app" gives
      // "com.example.app". Input without "id=" fails at index 1, and the method returns without
      // opening anything.
      id = applicationId.split("id=")[1];
    } catch (Exception e) {
      return;
    }
    try {
      // The market: scheme targets the store app. FLAG_ACTIVITY_NEW_TASK is needed because the
      // context may not be an Activity.
      final Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("market://details?id=" + id));
      intent.setAction(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (ActivityNotFoundException anfe) {
      // Without a store app, the string is opened as given, normally by a browser.
      final Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(applicationId));
      intent.setAction(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * Associa ao adView um listener que o mostra ou esconde conforme o carregamento
   *
   * @param adView view do anúncio
   */
  public static void attachAdListener(AdView adView) {
    adView.setAdListener(new AdViewListener(adView));
  }

  /**
   * Cria uma chooser para compartilhar informações em diversos aplicativos como:
   * Whatsapp, Gmail, Facebook e Twitter
   *
   * @param extraHtmlText O texto que será exibido no aplicativo
   * @param labelTitle    O link anexado ao texto e compartilhado no Facebook
   */
  public static void shareMessage(String extraHtmlText, String labelTitle) {
    final List<Intent> targetShareIntents = new ArrayList<>();
    final Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    // Lists every activity accepting plain-text sends. Only those whose package contains one of
    // the names below get an intent.
    final List<ResolveInfo> resInfos = AppController.getInstance().getPackageManager().queryIntentActivities(shareIntent, 0);
    final StringBuilder textoFormatado = new StringBuilder();
    textoFormatado.append(extraHtmlText).append("\n\n");
    textoFormatado.append(labelTitle);
    if (!HttpUtils.isEmptyCollection(resInfos)) {
      // Matching is by substring, so "android.gm" selects the Gmail package.
      final String packagesName[] = new String[]{"whatsapp", "twitter", "facebook", "android.gm"};
      for (ResolveInfo resInfo : HttpUtils.emptyIfNull(resInfos)) {
        final String packageName = resInfo.activityInfo.packageName;
        if (StringUtils.containsAny(packageName, packagesName)) {
          Intent intent = new Intent();
          intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
          intent.setAction(Intent.ACTION_SEND);
          intent.setType("text/plain");
          /* Acrescenta os textos no extra */
          intent.putExtra(Intent.EXTRA_TEXT, textoFormatado.toString());
          /* Restringe ao pacote do aplicativo */
          intent.setPackage(packageName);
          /* Ajustes para o gmail */
          if (packageName.contains("android.gm")) {
            // Gmail gets a subject, the text rendered from HTML, and message/rfc822 so it opens as
            // an email.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Vi no Me Diga a Operadora");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(textoFormatado.toString()));
            intent.setType("message/rfc822");
          } else if (packageName.contains("com.facebook.katana")) {
            /* Compartilha o link pelo sharer do Facebook */
            final StringBuilder sb = new StringBuilder();
            sb.append("https://www.facebook.com/sharer/sharer.php?");
            sb.append("u=").append(labelTitle);
            final Uri intentUri = Uri.parse(sb.toString());
            intent = new Intent(Intent.ACTION_VIEW, intentUri);
            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
            intent.setPackage(packageName);
          }
          targetShareIntents.add(intent);
        }
      }
      /* Abre o seletor se houver aplicativos */
      if (!HttpUtils.isEmptyCollection(targetShareIntents)) {
        // The first intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS. Removing it first keeps it from being listed twice.
        final Intent chooserIntent =   Intent.createChooser(targetShareIntents.remove(0), "Escolha o app para compartilhar");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
        // NEW_TASK is required because this starts from the application context.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.getInstance().getApplicationContext().startActivity(chooserIntent);
      }

    }
  }

  public static boolean isHoneycombMr1OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
  }

  /**
   * Verifica se o dispositivo possui o google play services válido
   *
   * @param context contexto
   * @return TRUE/FALSE se é válido ou não
   */
  public static boolean isGooglePlayServicesAvailable(Context context) {
    return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
  }

  /**
   * Carrega um anúncio no adView quando o google play services está disponível.
   *
   * @return TRUE se o google play services está disponível
   */
  public static boolean loadAd(Context context, AdView adView) {
    // True whenever Play services is available, even when adView is null and no request is made.
    boolean resultado = false;
    if (isGooglePlayServicesAvailable(context)) {
      final AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("6459C81724BBF3EF3B55FF221F416078")
            .addTestDevice("4DE862184B7EA17B3EBA3E2CCAC32EB6")
            .build();
      if (adView != null) {
        adView.loadAd(adRequest);
      }
      resultado = true;
    }
    return resultado;
  }

  /**
   * Retorna o nome da versão do aplicativo instalado
   *
   * @param context contexto
   * @return nome da versão
   */
  public static String getAppVersion(Context context) {
    String resultado = "";
    try {
      // Returns "" if the package lookup fails.
      resultado = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("UtilDispositivo", e.getMessage());
    }
    return resultado;
  }

  /**
   * Indica se a SDK é de honeycomb ou superior.
   *
   * @return TRUE para indicar que a versão da SDK é de honeycomb ou superior.
   */
  public static boolean isHoneycombOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  /**
   * Indica se a SDK é de KitKat(19) ou superior.
   *
   * @return TRUE para indicar que a versão da SDK é posterior ao KitKat
   */
  public static boolean isKitKatOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

}
