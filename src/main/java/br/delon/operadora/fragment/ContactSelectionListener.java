package br.delon.operadora.fragment;

import android.net.Uri;

/**
 * Recebe os eventos da lista de contatos.
 */
public interface ContactSelectionListener {
    /**
     * Called when a contact is selected from the list.
     * @param lookUpUri The contact's Uri.
     */
    public void onContactSelected(Uri lookUpUri);

    /**
     * Called when the contacts list is reset.
     */
    public void onContactsReset();

}
