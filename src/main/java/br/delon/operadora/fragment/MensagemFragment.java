/*
 * Shows a list of messages with a toolbar and an ad banner. onCreateView inflates the layout, sets
 * up the RecyclerView and toolbar, and starts loading the ad. onActivityCreated then attaches a
 * MessageAdapter and starts loader 0. The MensagemLoader result reaches the adapter in
 * onLoadFinished, which also shows or hides the empty-state text. The adapter is created before
 * initLoader, since all three loader callbacks use it.
 */
package br.delon.operadora.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import br.delon.operadora.R;
import br.delon.operadora.adapter.MessageAdapter;
import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.auxiliar.Message;
import br.delon.operadora.util.HttpUtils;

public class MensagemFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Message>> {

    MessageAdapter adapter;
    RecyclerView recyclerView;
    AdView adView;
    TextView emptyView;
    Toolbar toolbar;
    TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mensagem, container,  false);

        toolbar = (Toolbar)root.findViewById(R.id.toolbar);
        adView = (AdView)root.findViewById(R.id.adv_banner_mensagem);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) root.findViewById(R.id.ryv_mensagem);
        emptyView = (TextView)root.findViewById(R.id.txv_nenhuma_mensagem);

        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that content changes don't change its own size, so it can skip a
        // full relayout when the adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The toolbar becomes the action bar only when the layout includes one. The cast requires
        // the host Activity to be an AppCompatActivity.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            titleView = (TextView)root.findViewById(R.id.txv_titulo);
            titleView.setText(getString(R.string.title_activity_mensagem));
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {//Seta como action bar
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        //Colocando atributos do Anúncio
        AdUtils.attachAdListener(adView);
        AdUtils.loadAd(getActivity(), adView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);

        // Id 0 is only a label here: onCreateLoader ignores the id and always returns a
        // MensagemLoader.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public  Loader<List<Message>> onCreateLoader(int id, Bundle args) {
        return new MensagemLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<Message>> loader, List<Message> data) {
        adapter.setMessages(data);

        // INVISIBLE rather than GONE keeps the empty-state text's space in the layout when
        // messages exist.
        if(HttpUtils.isEmptyCollection(data)){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Message>> loader) {
        // Hands null to the adapter so it stops showing the reset loader's list.
        adapter.setMessages(null);
    }
}
