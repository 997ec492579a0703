/*
 * Runs the app inside Robolectric. The two @BeforeClass methods point the app's lookup and push
 * URLs at local servers through system properties. start() then registers sample contacts,
 * launches the launcher activity and runs the services it started. Finally it prints the screen's
 * description and draws the screen to a PNG. The tests reuse the public static helpers; launch,
 * runStartedServices and await drive the main looper, which runs posted work only when idled.
 */
package br.delon.operadora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import br.delon.operadora.server.ContactsStandIn;
import br.delon.operadora.server.LookupStandIn;
import br.delon.operadora.server.ParseStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is its host. Opens the launcher activity that the manifest names,
 * lets the main looper idle, writes the screen to target/start-screen.png and prints what it shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Starts the carrier lookup stand-in and points Endpoint at it, before the app loads Endpoint. */
	@BeforeClass
	public static void startLookupStandIn() throws Exception {
		System.setProperty("operadora.telein.url", LookupStandIn.start());
	}

	/** The colour of Ana Maria's photo. */
	public static final int PHOTO_COLOR = 0xFF009688;

	/** Starts the Parse stand-in and points the app's push back end at it. */
	@BeforeClass
	public static void startParseStandIn() throws Exception {
		// This server is never stopped here, so it serves the whole run.
		System.setProperty("operadora.parse.url", new ParseStandIn().url());
	}

	@Test
	public void start() throws Exception {
		// Contacts are registered before launch, so the contact list's first query already finds
		// them.
		setUpContacts();
		Activity activity = launch();
		// Runs the services queued during launch before the screen is described, so their results
		// can show.
		runStartedServices();
		System.out.println(describe(activity));
		File png = new File("target/start-screen.png");
		writeScreen(activity, png);
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	/** Starts the activity that answers MAIN/LAUNCHER for this package, as a launcher would. */
	public static Activity launch() throws ClassNotFoundException {
		// setPackage limits the match to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// The first match is taken; with no match, get(0) throws IndexOutOfBoundsException.
		Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start, post-create, resume and visible, as a
		// real launch would.
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		// Idling runs work posted during startup, such as dialogs the fragments show.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Registers the contacts stand-in with the sample contacts; Ana Maria has a photo, Bruno no phone. */
	public static ContactsStandIn setUpContacts() {
		// Registered under ContactsContract.AUTHORITY, so every contacts query the app makes
		// reaches this provider.
		ContactsStandIn contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		Bitmap photo = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO_COLOR);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect. The bytes become the third contact's
		// photo.
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The three contacts cover a plain phone, a contact whose phone is null, and a contact
		// with a photo.
		contacts.addContact("Carla", "11 3333-4444", null);
		contacts.addContact("Bruno", null, null);
		contacts.addContact("Ana Maria", "62 9999-1234", png.toByteArray());
		return contacts;
	}

	/** Hands each started service its intent, as the system would, and waits until it stops itself. */
	public static void runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(Looper.getMainLooper()).idle();
		// The queue is read anew each round, so a service started while another runs is handled
		// too. The loop ends when the queue is empty.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
			// An IntentService stops itself after its last intent, which marks the work as done.
			await(() -> shadowOf(service).isStoppedBySelf());
		}
	}

	/** Idles the main looper until the condition holds (background work posts back to it), at most 10 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked first, so if it already holds, nothing is idled. Otherwise each
		// round idles the looper and sleeps 20 ms, for at most 10000 ms. For example, work
		// finished after three rounds returns after about 60 ms.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			// Fails with a named timeout instead of hanging the test.
			assertTrue("tempo esgotado", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The title, the page shown and each dialog's title and message. */
	public static String describe(Activity activity) {
		StringBuilder text = new StringBuilder("Screen: ").append(activity.getTitle());
		ViewPager pager = activity.findViewById(R.id.vwp_principal);
		// Only MainActivity's layout has this pager; other screens print just the title.
		if (pager != null) {
			text.append("\nPage shown: ").append(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Robolectric keeps every dialog ever shown in this list, so isShowing filters down to
			// the open ones; dialogs other than AlertDialog are skipped.
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				TextView message = dialog.findViewById(android.R.id.message);
				// A dialog with its own view may lack android.R.id.message; its message then
				// prints as empty.
				text.append("\nDialog: ").append(shadowOf((AlertDialog) dialog).getTitle())
						.append(" | ").append(message == null ? "" : message.getText());
			}
		}
		return text.toString();
	}

	/** Draws the activity's window into a PNG; dialogs, in windows of their own, are printed. */
	public static void writeScreen(Activity activity, File png) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; launch's setup() has already measured
		// and laid it out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the target directory when missing, so opening the stream does not fail.
		png.getParentFile().mkdirs();
		// try-with-resources closes the file even if compression throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
