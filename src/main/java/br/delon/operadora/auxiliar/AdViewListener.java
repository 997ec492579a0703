package br.delon.operadora.auxiliar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view in onAdLoaded() and hides it in onAdFailedToLoad(int), so a failed ad leaves
 * no empty space.
 */
final class AdViewListener extends AdListener {
   final AdView adView;

   AdViewListener(AdView adView) {
      super();
      this.adView = adView;
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      this.adView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      String message = "";
      // The four error codes of AdRequest get a text. Any other code logs an empty message, but the
      // view is still hidden.
      switch (errorCode) {
         case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            message = "AdListener - Erro interno";
            break;
         case AdRequest.ERROR_CODE_INVALID_REQUEST:
            message = "AdListener - Requisição inválida";
            break;
         case AdRequest.ERROR_CODE_NETWORK_ERROR:
            message = "AdListener - Erro de rede";
            break;
         case AdRequest.ERROR_CODE_NO_FILL:
            message = "AdListener - Não coube";
            break;
         default:
            break;
      }
      Log.e("UtilDispositivo", message);
      this.adView.setVisibility(View.GONE);
   }
}
