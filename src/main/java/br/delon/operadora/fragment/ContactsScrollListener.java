package br.delon.operadora.fragment;

import android.widget.AbsListView;

/**
* Define um AbsListView.OnScrollListener a ser definido no ListView do fragmento de lista.
*/
class ContactsScrollListener implements AbsListView.OnScrollListener {
	final ContatosListFragment fragment;

	ContactsScrollListener(ContatosListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
// Do nothing. Only detect when scrolling stops.
}
/**
* Pausa o carregamento das fotos enquanto a lista rola rapidamente.
*/
@Override
public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			// Photo loading pauses only during a fling; idle and touch scrolling resume it, so
			// thumbnails still load during a slow drag.
			if (scrollState == SCROLL_STATE_FLING) {
fragment.photoLoader.setPauseWork(true);
} else {
fragment.photoLoader.setPauseWork(false);
}
}
}
