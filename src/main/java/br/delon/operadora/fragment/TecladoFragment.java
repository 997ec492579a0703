/*
 * Dialpad screen where a number is typed or filled in from a contact. Keys play DTMF tones, a call
 * can be placed, and the number's carrier is looked up through ConsultaOperadoraTask. onCreateView
 * binds the views and routes every click, key and long click to this fragment. On startup it
 * checks Google Play Services and the local area-code setting, and any prompts it shows report
 * back through the DialogResultListener callbacks, which branch on the dialog tag. The tone
 * generator exists only between onResume and onPause and is guarded by toneLock. syncDddConfig,
 * saveConsultaResult and the package-private fields can be reached by classes in this package that
 * receive this fragment, such as DddSyncRunnable and ConsultaOperadoraTask.
 */
package br.delon.operadora.fragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.delon.operadora.R;
import br.delon.operadora.activity.ConfigPreferenceActivity;
import br.delon.operadora.activity.ConfigPreferenceActivityV11;
import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.auxiliar.dao.TelefoneStore;
import br.delon.operadora.auxiliar.teclado.DigitsEditText;
import br.delon.operadora.auxiliar.ui.CircleButton;
import br.delon.operadora.exception.SpecificException;
import br.delon.operadora.model.ContactPhone;
import br.delon.operadora.model.AreaCode;
import br.delon.operadora.model.OperatorChoice;
import br.delon.operadora.util.DateUtils;
import br.delon.operadora.util.HttpUtils;
import br.delon.operadora.util.PhoneUtils;

import com.google.android.gms.ads.AdRequest;

import java.util.Date;

public class TecladoFragment extends android.support.v4.app.Fragment implements View.OnClickListener, View.OnKeyListener, 
		View.OnLongClickListener, DialogResultListener {
	
/**
 * Every read and write of toneGenerator, in onResume, onPause, playTone and stopTone, happens
 * inside a block synchronized on this lock.
 */
private final Object toneLock = new Object();
/**
 * Null before the first onResume, after onPause, or when construction failed; playTone and
 * stopTone then log a warning instead of touching it.
 */
private ToneGenerator toneGenerator;
private static final String logTag = TecladoFragment.class.getSimpleName();
private LinearLayout operadoraLayout;
private ImageView bannerView;
/**
 * Package-private like operadoraNameView and progressDialog, so helper classes in this package
 * that hold the fragment can reach them.
 */
DigitsEditText digitsEditText;
private CircleButton consultButton;
private CircleButton callButton;
private CircleButton deleteButton;
private View dialpadView;
/**
 * Checked in onStart; when it is true, the typed digits are cleared once and the flag is reset.
 */
private boolean clearOnResume;
private TextWatcher phoneMaskWatcher;
/**
 * Set by setContact; saveConsultaResult writes to the store only while this is non-null.
 */
private ContactPhone contact;
TextView operadoraNameView;

ProgressDialog progressDialog;
/**
 * Refreshed from the system dialing-tone setting on each onResume; when it is false, playTone and
 * stopTone return at once.
 */
private boolean dtmfToneEnabled;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Inflate the layout for this fragment
	View rootView = inflater.inflate(R.layout.dialpad_fragment, container, false);
	operadoraLayout = (LinearLayout) rootView.findViewById(R.id.lly_operadora);
	operadoraNameView = (TextView) rootView.findViewById(R.id.txv_nome_operadora);
	callButton = (CircleButton) rootView.findViewById(R.id.btn_chamar);
	consultButton = (CircleButton) rootView.findViewById(R.id.btn_consultar);
	digitsEditText = (DigitsEditText) rootView.findViewById(R.id.digits);
	bannerView = (ImageView) rootView.findViewById(R.id.banner);

// Only small screens hide the carrier name area; normal, large, xlarge and undefined sizes all
// show it.
if (!getScreenSizeName(getActivity()).equals("small")) {
	operadoraLayout.setVisibility(View.VISIBLE);}
else {operadoraLayout.setVisibility(View.GONE);}

	//Verifica se o GooglePlayServices está instalado
	checkGooglePlayServices();
	//Verifica se o DDD está configurado
	if (checkDddConfigured()) {
		// Reached only when a local area code is configured; otherwise the configure prompt is
		// showing and no sync starts.
		String dddLocal = AppController.getInstance().getLastVersion();
		// A background sync runs when the stored version is blank or differs from the installed
		// one; otherwise the registered channel and the current label are compared right away on
		// this thread.
		if (HttpUtils.isBlank(dddLocal) || !dddLocal.equals(AdUtils.getAppVersion(getActivity()))) {
			// Runs on a new thread, so onCreateView returns without waiting for the sync.
			new Thread(new DddSyncRunnable(this)).start();}
		else {syncDddConfig();}
	}
	
	// Every listener is this fragment; onClick, onKey and onLongClick then branch on the view id.
	bannerView.setOnClickListener(this);
	digitsEditText.setOnClickListener(this);
	digitsEditText.setOnKeyListener(this);
	digitsEditText.setOnLongClickListener(this);	
	callButton.setOnClickListener(this);
	consultButton.setOnClickListener(this);

	phoneMaskWatcher = PhoneUtils.createMaskWatcher("(##)####-#####", digitsEditText);
	digitsEditText.addTextChangedListener(phoneMaskWatcher);
	// Called after the mask watcher is attached, so the empty starting text also passes through
	// it.
	digitsEditText.setText("");	
	// Layouts without the R.id.one key have no on-screen keypad, so key listeners are attached
	// only when that key exists.
	if (rootView.findViewById(R.id.one)!=null){setKeypadListeners(rootView);}

	deleteButton = ((CircleButton) rootView.findViewById(R.id.deleteButton));
	// Tapping delete removes one character; a long press clears the whole number.
	if (deleteButton != null) {
		deleteButton.setOnClickListener(this);
		deleteButton.setOnLongClickListener(this);
	}

	dialpadView = rootView.findViewById(R.id.dialpad);
	if (dialpadView == null) {
	// Sem teclado de discagem: usa a entrada de telefone do sistema
		digitsEditText.setInputType(InputType.TYPE_CLASS_PHONE);}
	else {
		// With the on-screen dialpad the cursor starts hidden. Tapping a non-empty field or
		// long-pressing it shows the cursor, and handleKeyPress hides it again when it sits at the
		// end.
		digitsEditText.setCursorVisible(false);
	}
		
	// Adquire o foco no botão consultar
	consultButton.requestFocus();

	return rootView;
}
//Verifica se o Google Play Services está instalado.
private boolean checkGooglePlayServices() {
	// With services present, an ad request is built and true is returned. Otherwise a yes/no
	// prompt tagged dialogGetGooglePlayServices appears, and a yes in onPositiveClick opens the
	// services store page.
	if (AdUtils.isGooglePlayServicesAvailable(getActivity())) {
		new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("641BAEDAF1E79BF321547505F38123B1").addTestDevice("6893EDE9B21AE08280C22931B06E5217").build();      
	   return true;
	} else {
	OperadoraDialogFragment gPSDialog = OperadoraDialogFragment.newInstance("Identificamos que você não possui o Google Play Services instalado. O "+ getString(R.string.app_name) +" precisa dele para funcionar. Instalar agora?", false, true, getString(R.string.texto_sim), getString(R.string.texto_nao),
		null, getString(R.string.texto_atencao));
	// The target must be set before show, because the dialog casts its target to
	// DialogResultListener in onCreate.
	gPSDialog.setTargetFragment(this, 0);
	gPSDialog.show(getFragmentManager(), "dialogGetGooglePlayServices");
	Log.e(logTag, "Google Play Services APK não encontrado.");
	return false;
	}
}
//Verifica se o DDD do local está informado nas configurações do app
private boolean checkDddConfigured() {
	String dddLocalTelefone = AppController.getInstance().getLocalDdd();
	// Any negative value means not configured. For example, a stored "-1" shows the prompt, while
	// "62" returns true. parseInt throws on non-numeric text, so a numeric value is expected here.
	int dddLocal = Integer.parseInt(dddLocalTelefone);
	if (dddLocal < 0) {
		OperadoraDialogFragment dddDialog = OperadoraDialogFragment.newInstance("Olha, nós identificamos que você ainda não configurou o DDD da sua localidade. Vamos configurar agora?", false, true, getString(R.string.texto_sim), getString(R.string.texto_nao),
				null, getString(R.string.texto_atencao));
		// Tagged dialogConfigurarDDDLocal, so a yes in onPositiveClick opens the preferences
		// screen.
		dddDialog.setTargetFragment(this, 0);
		dddDialog.show(getFragmentManager(), "dialogConfigurarDDDLocal");
		Log.i(logTag, "Olha, nós identificamos que você ainda não configurou o DDD da sua localidade. Vamos configurar agora?");
		return false;
	} else return true;		
}

/**
 * Masks the configuration's screenLayout down to its size bits and maps them to a name; any other
 * value gives "undefined".
 */
private static String getScreenSizeName(Context context) {
	int screenLayout =
			context.getResources().getConfiguration().screenLayout;
	switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return "small";
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return "normal";
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE: 
			return "xlarge";
		default: return "undefined";
	}  
}
 
@Override
public void onClick(View view) {
	// Dispatches on the view id; each keypad key goes to handleKeyPress with its matching key
	// code.
	int id = view.getId();
	if (id == R.id.deleteButton) {
		// Clearing the carrier name on delete keeps an earlier lookup result from staying next to
		// an edited number.
		operadoraNameView.setText("");				
		handleKeyPress(KeyEvent.KEYCODE_DEL);
	}
	else if (id == R.id.btn_chamar) {
		try{
			// Any exception from converting or dialing becomes an info dialog with only a neutral
			// button, and the exception message is put in front of the explanation.
			String telefoneDigitado = digitsEditText.getText().toString();
			telefoneDigitado = PhoneUtils.toStandardNumber(telefoneDigitado);
			dial(telefoneDigitado);
		} catch (Exception e){            	
        	OperadoraDialogFragment telefoneDialog = OperadoraDialogFragment.newInstance(e.getMessage()+" Impossível efetuar a chamada.\n\nVerifique o número digitado e tente novamente.", true, false, null, null, getString(R.string.texto_entendi),
					getString(R.string.texto_efetuar_chamada));
			telefoneDialog.setTargetFragment(this, 0);
			telefoneDialog.show(getFragmentManager(), "dialogChamada");
		}			
	}
	else if (id == R.id.btn_consultar) {
		String telefoneDigitado = digitsEditText.getText().toString();
		// Mask characters are stripped before counting. For example, "(62)9999-9999" keeps 10
		// digits and starts the lookup, while 9 digits bring up the hint dialog.
		telefoneDigitado = telefoneDigitado.replaceAll("[^0-9]+", "");
		if (telefoneDigitado.length()	>= 10) {
			// Kept in the package-private field before the task starts, so the task, which
			// receives this fragment, can reach it.
			progressDialog = new ProgressDialog(getActivity());
	        progressDialog.setMessage("Consultando a operadora ...");
	        progressDialog.setIndeterminate(false);
	        progressDialog.setCancelable(false);
	        new ConsultaOperadoraTask(this).execute(telefoneDigitado); 
		} else {
			// Tagged dialogResultadoConsulta; its only button is neutral, and onNeutralClick just
			// logs for this tag.
			OperadoraDialogFragment telefoneDialog = OperadoraDialogFragment.newInstance("Por favor, digite no mínimo 10 números.\nLembre-se, os dois primeiros números correspondem ao DDD. Exemplo: (62)9999-9999.\nAh, você também pode consultar telefones com 11 números - (DD)9888-88888.", true, false, null, null, getString(R.string.texto_entendi),
					getString(R.string.texto_resultado_consulta));
			telefoneDialog.setTargetFragment(this, 0);
			telefoneDialog.show(getFragmentManager(), "dialogResultadoConsulta");
		} 
	}
	else if (id == R.id.digits) {
		// Pressing on the text field should ensure that the cursor is visible
		if (!isDigitsEmpty()) {digitsEditText.setCursorVisible(true);}
	} 	
	else if (id == R.id.one) {
		handleKeyPress(KeyEvent.KEYCODE_1);
	} else if (id == R.id.two) {
		handleKeyPress(KeyEvent.KEYCODE_2);
	} else if (id == R.id.three) {
		handleKeyPress(KeyEvent.KEYCODE_3);
	} else if (id == R.id.four) {
		handleKeyPress(KeyEvent.KEYCODE_4);
	} else if (id == R.id.five) {
		handleKeyPress(KeyEvent.KEYCODE_5);
	} else if (id == R.id.six) {
		handleKeyPress(KeyEvent.KEYCODE_6);
	} else if (id == R.id.seven) {
		handleKeyPress(KeyEvent.KEYCODE_7);
	} else if (id == R.id.eight) {
		handleKeyPress(KeyEvent.KEYCODE_8);
	} else if (id == R.id.nine) {
		handleKeyPress(KeyEvent.KEYCODE_9);
	} else if (id == R.id.zero) {
		handleKeyPress(KeyEvent.KEYCODE_0);
	} else if (id == R.id.star) {
		handleKeyPress(KeyEvent.KEYCODE_STAR);
	} else if (id == R.id.pound) {
		handleKeyPress(KeyEvent.KEYCODE_POUND);
	} 
	else if (id == R.id.banner) {
		// Opens this app's store listing through openAppStorePage.
		openAppStorePage();
	} 
}

@Override
public boolean onKey(View view, int keyCode, KeyEvent event) {
		int id = view.getId();
		if (id == R.id.digits) {
		// Enter on the digits field is consumed, so it neither submits nor adds a line; every
		// other key, and every other view, falls through to default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			return true;}
		else
			return false; 
		}
	return false;
}

@Override
public boolean onLongClick(View view) {
	final Editable digits = digitsEditText.getText();
	int id = view.getId();
	if (id == R.id.deleteButton) {
		// A long press on delete empties the whole number and the carrier label. Returning true
		// consumes the event, so no delete click follows, and setPressed(false) clears the
		// button's pressed look.
		digits.clear();
		operadoraNameView.setText("");
		deleteButton.setPressed(false);
		return true;
	} else if (id == R.id.digits) {
		// Shows the cursor but returns false, so the field's default long-press handling still
		// runs.
		digitsEditText.setCursorVisible(true);
	}
	return false;
}

private void dial(String number) {
		// ACTION_CALL places the call directly. It is started only when some activity resolves the
		// intent; otherwise nothing happens.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+number));
		 if (callIntent.resolveActivity(getActivity().getPackageManager()) != null)
		startActivity(callIntent);
}

public void setContact(ContactPhone contato) {	   			
	if (contato != null) {
		// Stored before the number is normalized, so the contact stays set even if normalizePhone
		// throws and only a log entry results.
		contact = contato;
		try{
			String telefoneDigitado = contato.getNumber();
			telefoneDigitado = PhoneUtils.normalizePhone(telefoneDigitado);
			digitsEditText.setText(telefoneDigitado);
			// Clicking consult from code runs the same length check and lookup as a user press.
			consultButton.performClick();
		} catch (Exception e){
			Log.e(logTag, e.getMessage()
				);
		}
	}
}
	
@Override
public void onPositiveClick(android.support.v4.app.DialogFragment dialog) {
	// Branches on the tag given to show: a yes opens the services store page, the area-code
	// settings screen, or this app's store page.
	if (dialog.getTag().equals("dialogGetGooglePlayServices")) {
		AdUtils.openPlayStore(getActivity(), getString(R.string.texto_url_google_play_services));}
	else if (dialog.getTag().equals("dialogConfigurarDDDLocal")) {
		Intent config;
		// Systems before Honeycomb get the older preference activity; later ones get the V11
		// version.
		if (!AdUtils.isHoneycombOrLater()) {
			config = new Intent(getActivity(), ConfigPreferenceActivity.class);}
		else {
			config = new Intent(getActivity(), ConfigPreferenceActivityV11.class);
		}
		startActivity(config);}
	else if (dialog.getTag().equals("dialogAvaliarApp")) {
		AdUtils.openPlayStore(getActivity(), getString(R.string.texto_url_google_play_me_diga_a_operadora));
	}
}		
    
@Override
public void onNegativeClick(android.support.v4.app.DialogFragment dialog) {
	 Log.e(logTag, "CLICOU NO NEGATIVE");
	 // Every no button, from any dialog, just puts focus back on the consult button.
	 consultButton.requestFocus();
}

@Override
public void onNeutralClick(android.support.v4.app.DialogFragment dialog) {
	// Only the consult hint's neutral press logs; other neutral dialogs, such as the call error,
	// do nothing further.
	if (dialog.getTag().equals("dialogResultadoConsulta")) {Log.e(logTag, "CLICOU NO NEUTRAL");}
}

private boolean isDigitsEmpty() {
	return digitsEditText.length() == 0;
}

@Override
public void onStart() {
super.onStart();
	if (clearOnResume) {
		clearOnResume = false;
		// Cleared in onStart, so the field is empty before the screen becomes visible again.
		Editable digits = digitsEditText.getText();
		digits.clear();
	}
}
	
private void handleKeyPress(int keyCode) {
// Send a key down for the touched key to the digits field
	if (AppController.getInstance().isKeySoundEnabled()) {
		// Play the associated DTMF tone for the digit
		switch (keyCode) {
			// Tone ids 0 to 9 follow the digits, star is 10 and pound 11, matching ToneGenerator's
			// DTMF constants, each played for 150 ms. Other codes, such as delete, play nothing.
			case KeyEvent.KEYCODE_0:
				playTone(0, 150);
				break;
			case KeyEvent.KEYCODE_1:
				playTone(1, 150);
				break;
			case KeyEvent.KEYCODE_2:
				playTone(2, 150);
				break;
			case KeyEvent.KEYCODE_3:
				playTone(3, 150);
				break;
			case KeyEvent.KEYCODE_4:
				playTone(4, 150);
				break;
			case KeyEvent.KEYCODE_5:
				playTone(5, 150);
				break;
			case KeyEvent.KEYCODE_6:
				playTone(6, 150);
				break;
			case KeyEvent.KEYCODE_7:
				playTone(7, 150);
				break;
			case KeyEvent.KEYCODE_8:
				playTone(8, 150);
				break;
			case KeyEvent.KEYCODE_9:
				playTone(9, 150);
				break;
			case KeyEvent.KEYCODE_STAR:
				playTone(10, 150);
				break;
			case KeyEvent.KEYCODE_POUND:
				playTone(11, 150);
				break;
			default:
				break;
		}}
	// A synthetic key-down lets the field insert or delete at the cursor the way a hardware key
	// would, so the mask watcher sees the change.
	KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
	digitsEditText.onKeyDown(keyCode, event);
		// If the cursor is at the end of the text we hide it.
		final int length = digitsEditText.length();
		// The cursor is hidden only when the selection is collapsed at the end of the text. For
		// example, a caret after the last of 5 characters gives length 5 equal to start and end,
		// while a caret placed mid-text stays visible.
		if (length == digitsEditText.getSelectionStart() && length ==
		digitsEditText.getSelectionEnd()) {
			digitsEditText.setCursorVisible(false);
		}
}

private void setKeypadListeners(View rootView){
	rootView.findViewById(R.id.one).setOnClickListener(this);
	rootView.findViewById(R.id.two).setOnClickListener(this);
	rootView.findViewById(R.id.three).setOnClickListener(this);
	rootView.findViewById(R.id.four).setOnClickListener(this);
	rootView.findViewById(R.id.five).setOnClickListener(this);
	rootView.findViewById(R.id.six).setOnClickListener(this);
	rootView.findViewById(R.id.seven).setOnClickListener(this);
	rootView.findViewById(R.id.eight).setOnClickListener(this);
	rootView.findViewById(R.id.nine).setOnClickListener(this);
	rootView.findViewById(R.id.zero).setOnClickListener(this);
	rootView.findViewById(R.id.star).setOnClickListener(this);
	rootView.findViewById(R.id.pound).setOnClickListener(this);
}

/**
 * The tone plays only when the system setting is on, the ringer mode is normal, and the generator
 * exists; silent and vibrate modes skip it.
 */
private void playTone(int tone, int durationMs) {
	// if local tone playback is disabled, just return.
	if (!dtmfToneEnabled) {
		return;
	}
	// Also do nothing if the phone is in silent mode.
	AudioManager audioManager =
		(AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
	int ringerMode = audioManager.getRingerMode();
	if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
		|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
		return;
	}
	synchronized (toneLock) {
		if (toneGenerator == null) {
			Log.w(logTag, "playTone: mToneGenerator == null, tone: "+tone);
			return;
		}
		toneGenerator.startTone(tone, durationMs);
	}
}

@Override
public void onResume() {
	super.onResume();
	// Read again on each resume, so a change to the system setting applies on return; the default
	// of 1 treats a missing setting as enabled.
	dtmfToneEnabled = Settings.System.getInt(getActivity().getContentResolver(),
	Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
	// create tone generator
	synchronized (toneLock) {
		if (toneGenerator == null) {
			try {
				// Volume 80 on ToneGenerator's 0 to 100 scale, on the DTMF stream. If construction
				// throws, the generator stays null and tones are skipped.
				toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
			} catch (RuntimeException e) {
				Log.w(logTag, "Exception caught while creating local tone generator: " + e);
				toneGenerator = null;
			}
		}
	}
	consultButton.requestFocus();
}

@Override
public void onPause() {
	super.onPause();
	// The tone is stopped before release, so one still playing is cut off; the generator then
	// stays null until the next onResume.
	stopTone();
	synchronized (toneLock) {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}

@Override
public void onStop() {
	super.onStop();
}
	/**
 * Stop the tone if it is played.
 */
private void stopTone() {
	// if local tone playback is disabled, just return.
	if (!dtmfToneEnabled) {
		return;
	}
	synchronized (toneLock) {
		if (toneGenerator == null) {
			Log.w(logTag, "stopTone: mToneGenerator == null");
			return;
		}
		toneGenerator.stopTone();
	}
}
	
	/**
	 * Compara o DDD registrado com o DDD atual.
	 */
	void syncDddConfig(){
		// Compares the stored channel with AreaCode's current label. An empty stored value starts
		// the update service with both values, a different value calls syncChannel, and an equal
		// value does nothing.
		String dddLocalRegistrado = AppController.getInstance().getCurrentChannel();
						String dddLocalAtual = AreaCode.currentLabel();
						if (dddLocalRegistrado.equals("")) {
							AppController.startChannelUpdateService(dddLocalRegistrado, dddLocalAtual);}
						else if (!dddLocalRegistrado.equals(dddLocalAtual)) {
							AppController.syncChannel();
						}
				}

	/**
	 * Grava a operadora consultada para o telefone do contato selecionado.
	 */
	void saveConsultaResult(OperatorChoice resultado) {
		// When no contact was selected, a lookup of a typed number is not stored.
		if (contact != null) {
			try {
				TelefoneStore telefoneDao = new TelefoneStore();
				contact.setUpdatedAt(new Date());
				ContentValues values = new ContentValues();
				values.put("idTelefoneAgenda", contact.getAgendaId());
				values.put("idContato", contact.getContactId());
				values.put("idTelefone", contact.getPhoneId());
				values.put("numTelefone", contact.getNumber());
				values.put("dataHoraAtualizacao", DateUtils.formatDateTime(contact.getUpdatedAt()));
				// Guarda a operadora anterior quando ela mudou
				if (contact.getCurrentCarrier() != null && !contact.getCurrentCarrier().equals(resultado.getCarrier())) {
					contact.setPreviousCarrier(contact.getCurrentCarrier());
					contact.setCurrentCarrier(resultado.getCarrier());
					values.put("idOperadoraAntiga", contact.getPreviousCarrier().getCode());
				} else {
					contact.setCurrentCarrier(resultado.getCarrier());
				}
				values.put("idOperadoraAtual", contact.getCurrentCarrier().getCode());
				// Rows are keyed by idTelefoneAgenda: update when one exists, insert otherwise. On
				// SpecificException the in-memory contact keeps its new carrier and timestamp.
				if (telefoneDao.findById(contact.getAgendaId().toString()) != null) {
					telefoneDao.update(values);
				} else {
					telefoneDao.insert(values);
				}
			} catch (SpecificException e) {
				Log.e(logTag, e.getMessage());
			}
		}
	}

/**
	 * Abre a página do app na Loja.
	 */
	private void openAppStorePage() {
        // Tries the store app's market link first, then the store's web page; if neither resolves
        // to an activity, nothing opens.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("market://details?id=com.yogi.operadora&referrer=utm_source%3Dmediga%26utm_medium%3Dbanner%26anid%3Dadmob"));
        if (rateIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(rateIntent);
        } else {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.yogi.operadora&referrer=utm_source%3Dmediga%26utm_medium%3Dbanner%26anid%3Dadmob"));
            if (rateIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(rateIntent);
            }
        }
	}
}
