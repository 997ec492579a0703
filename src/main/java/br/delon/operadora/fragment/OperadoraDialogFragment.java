/*
 * Shows a non-cancellable AlertDialog whose title, message and buttons come from an arguments
 * Bundle, and sends button presses to the fragment set as its target. newInstance packs the values
 * into the Bundle. onCreate casts the target fragment into listener, and onCreateDialog reads the
 * Bundle back. The three click listeners later call listener, so the caller has to call
 * setTargetFragment before show, as every caller in TecladoFragment does.
 */
package br.delon.operadora.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class OperadoraDialogFragment extends android.support.v4.app.DialogFragment {
	 DialogResultListener listener;
	    
	    // Instances of OperadoraDialogFragment can't take constructor args
	    public static OperadoraDialogFragment newInstance(String mensagem, boolean exibirBotaoNeutro, boolean exibirBotoesSimNao, String textoBotaoSim, String textoBotaoNao, String textoBotaoNeutro, String titulo){
	        OperadoraDialogFragment thisDialog = new OperadoraDialogFragment();
	        // The Bundle survives when the fragment is recreated, so the keys written here must
	        // match exactly the keys onCreateDialog reads back.
	        Bundle args = new Bundle();
	        args.putString("msg", mensagem);
	        args.putBoolean("exibirBotaoNeutro", exibirBotaoNeutro);
	        args.putBoolean("exibirBotaoSimNao", exibirBotoesSimNao);
	        args.putString("textoBotaoSim", textoBotaoSim);
	        args.putString("textoBotaoNao", textoBotaoNao);
	        args.putString("textoBotaoNeutro", textoBotaoNeutro);
	        args.putString("titulo", titulo);
	            thisDialog.setArguments(args);
	        return thisDialog;
	    }
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The fragment hands its own flag to the dialog, over the builder's.
	        setCancelable(false);
	        try{
	                // O fragmento alvo recebe os eventos dos botões
	                listener = (DialogResultListener) getTargetFragment();
	        } catch(ClassCastException e){
	                // A target that does not implement the interface fails here, while the dialog
	                // is being created, with this message instead of the bare cast error.
	                throw new ClassCastException("O fragmento que chamou este Dialog deve implementar DialogResultListener");
	        }
	    }
	    
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
	        	.setTitle(getArguments().getString("titulo").toString())
	            .setMessage(getArguments().getString("msg").toString())
	            .setCancelable(false);
	        // The neutral button and the yes/no pair are switched on separately, so one dialog can
	        // show the neutral button, the pair, all three buttons or none.
	        if (getArguments().getBoolean("exibirBotaoNeutro")) {
	        	builder.setNeutralButton(getArguments().getString("textoBotaoNeutro").toString(), new NeutralClickListener(this));}
	        if (getArguments().getBoolean("exibirBotaoSimNao")) {
	        	builder.setPositiveButton(getArguments().getString("textoBotaoSim").toString(), new PositiveClickListener(this))
	        		.setNegativeButton(getArguments().getString("textoBotaoNao").toString(), new NegativeClickListener(this));}
	        return builder.create();
	    }
}
