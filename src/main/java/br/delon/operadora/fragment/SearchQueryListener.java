package br.delon.operadora.fragment;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

/**
 * Restarts loader 1 with the fragment as callbacks only when the filter really changes. Submitting
 * is consumed without further action.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
final ContatosListFragment fragment;

SearchQueryListener(ContatosListFragment fragment) {
	this.fragment = fragment;
}

@Override
public boolean onQueryTextChange(String newFilter) {
	// Empty text becomes null, so a cleared box and no query count as the same state.
	if (TextUtils.isEmpty(newFilter)) {
		newFilter = null;
	}
	//Não faz nada se a consulta não mudou
if (fragment.searchQuery == null && newFilter == null ||
fragment.searchQuery != null && fragment.searchQuery.equals(newFilter)) {
return true;}
//Armazena o novo texto de pesquisa
fragment.searchQuery = newFilter;
/**
* Reinicia o loader para recuperar as linhas filtradas dos dados de contato
*/
fragment.getLoaderManager().restartLoader(1, null, fragment);
//Retorna true para indicar que o evento foi manipulado
return true;}
@Override
public boolean onQueryTextSubmit(String query) {
	return true;}}
