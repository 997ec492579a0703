package br.delon.operadora.auxiliar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view in a() and hides it in a(int), so a failed ad leaves no empty space.
 */
final class AdViewListener extends com.google.android.gms.ads.a_2 {
   final AdView adView;

   AdViewListener(AdView adView) {
      super();
      this.adView = adView;
   }

   @Override
   public void a() {
      super.a();
      this.adView.setVisibility(View.VISIBLE);
   }

   @Override
   public void a(int errorCode) {
      String message = "";
      // Codes 0 to 3 get a text. Any other code logs an empty message, but the view is still
      // hidden.
      switch (errorCode) {
         case 0:
            message = "AdListener - Erro interno";
            break;
         case 1:
            message = "AdListener - Requisição inválida";
            break;
         case 2:
            message = "AdListener - Erro de rede";
            break;
         case 3:
            message = "AdListener - Não coube";
            break;
         default:
            break;
      }
      Log.e("UtilDispositivo", message);
      this.adView.setVisibility(View.GONE);
   }
}
