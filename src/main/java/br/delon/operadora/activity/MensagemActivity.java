/*
 * Hosts MensagemFragment in fly_mensagem and closes itself on Up.
 */
package br.delon.operadora.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import br.delon.operadora.R;
import br.delon.operadora.fragment.MensagemFragment;

/**
 * Hosts the received messages; the fragment sets its own Toolbar as the action bar.
 */
public class MensagemActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mensagem);
		// Only the first creation adds the fragment. After recreation the manager has already
		// restored it, and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fly_mensagem, new MensagemFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up returns to the screen that opened this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Returning true marks Up as handled, so the superclass does not act on it as well.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
