package br.delon.operadora.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;

import br.delon.operadora.auxiliar.AdUtils;

/**
 * Esta interface define constantes para a consulta no carregador de dados de contatos
 */
public interface ContactsQuery {
	
/**
 * Built once when the interface initializes: keeps contacts with a non-empty display name and at
 * least one phone number.
 */
@SuppressLint("InlinedApi")
final static String selectionClause = buildSelectionClause();

/** Construir a cláusula "where" da consulta */
@SuppressLint("InlinedApi")
private static String buildSelectionClause() {
	StringBuilder selectionBuilder = new StringBuilder();
	// The name column follows isHoneycombOrLater, the same choice the projection makes, so both
	// refer to one column.
	selectionBuilder.append(AdUtils.isHoneycombOrLater() ?
			ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME);
		
	// O nome de exibição não está vazio ...
	selectionBuilder.append("<>''");
/**
* Adiciona uma cláusula AND para recuperar apenas contatos<br>
* Que têm pelo menos um número de telefone
		*/
		selectionBuilder.append("AND ");
		selectionBuilder.append(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
		selectionBuilder.append("=1");
		return selectionBuilder.toString();}
/** URI da tabela de contatos */
Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
/** Coluna de ordenação dos contatos */
@SuppressLint("InlinedApi")
String sortOrderColumn =
	AdUtils.isHoneycombOrLater() ? ContactsContract.Contacts.SORT_KEY_PRIMARY :ContactsContract.Contacts.DISPLAY_NAME;
/** URI base da consulta de contatos filtrados */
Uri contactsFilterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;
/** Gera a projeção para consulta no carregador de dados de contatos */
@SuppressLint("InlinedApi")
private static String[] buildProjection() {
	// On older versions the photo column falls back to _ID, so the fourth column holds either a
	// thumbnail URI or the contact id.
	return new String[]{
/**
* Identificador exclusivo para o contato.
*/
ContactsContract.Contacts._ID,
/**
* Chave de pesquisa do contato.
*/
ContactsContract.Contacts.LOOKUP_KEY,
AdUtils.isHoneycombOrLater() ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY :
	ContactsContract.Contacts.DISPLAY_NAME,
	/**
* URI da miniatura da foto, ou o ID do contato
		*/
AdUtils.isHoneycombOrLater() ? ContactsContract.Contacts.Photo.PHOTO_THUMBNAIL_URI+"":
ContactsContract.Contacts._ID,
/**
* Coluna usada na ordenação.
*/
sortOrderColumn};}
/**
 * Must stay declared after sortOrderColumn: interface fields initialize in order, and an earlier
 * position would put null in the last column.
 */
String[] projection = buildProjection();}
