package br.delon.operadora.fragment;

import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.MenuItem;

/**
 * On collapse, drops any search and reloads all contacts with loader 1; selection is cleared only
 * if a query was active. Expansion is always allowed.
 */
class SearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
final ContatosListFragment fragment;

SearchCollapseListener(ContatosListFragment fragment) {
	this.fragment = fragment;
}

@Override
public boolean onMenuItemActionCollapse(MenuItem item) {
	// Quando a ação do item é recolhida, limpa a consulta de pesquisa
if (!TextUtils.isEmpty(fragment.searchQuery)) {
fragment.clearSelection();}
// Remove a consulta atual da pesquisa
fragment.searchQuery = null;
// Reinicia o carregador para que ele possa agora mostrar todos os contatos
fragment.getLoaderManager().restartLoader(1, null, fragment);
return true;}
// Chamado quando o usuário expande a ação view
@Override
public boolean onMenuItemActionExpand(MenuItem item) {
	return true;}}
