package br.delon.operadora.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragmento não interativo, seu papel é ter um fragmento retido, que não é
 * recriado junto com a activity, para manter dados de vida longa
 * como um ImageCache.
 */
public class RetainFragment extends Fragment {

    /**
     * This is a plain field that is never written to a Bundle, so it survives activity recreation
     * but not process death.
     */
    private Object data;

    public RetainFragment() {
        super();
    }

    /**
     * Informar o dado usando um objeto automático para ser mantido. Neste pedido
     * é o ImageCache.
     * @param data
     * @return void
     */
    public void setData(Object data) {
        // Untyped. ImageCache.getInstance casts what it reads, so storing anything other than an
        // ImageCache makes that cast throw.
        this.data = data;
    }

    /**
     * Retornar o objeto retido antes configurado, nesse pedido o ImageCache
     * @return Object
     */
    public Object getData(){
        return data;
    }

    /**
     * Ativar a retenção do fragmento durante a sua criação, para que
     * os dados de cache sejam mantidos vivos.
     * @param savedInstanceState
     * @return void
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
