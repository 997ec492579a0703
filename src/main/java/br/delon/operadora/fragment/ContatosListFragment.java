package br.delon.operadora.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import br.delon.operadora.R;
import br.delon.operadora.adapter.ContactsCursorAdapter;
import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.image.ImageLoader;
import br.delon.operadora.util.PhoneUtils;

public class ContatosListFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor>,
		AdapterView.OnItemClickListener {

	/**
	 * Tag for every Log call in this class, derived from the class itself so it follows renames.
	 */
	private static final String logTag = PhoneUtils
			.getOuterClassName(ContatosListFragment.class);

	private ContactsCursorAdapter contactsAdapter;
	private ContactSelectionListener listener;
	String searchQuery;
	private SearchView searchView; // Stores the SearchView component for the
									// action bar search item (if present)
	private MenuItem searchMenuItem; // Stores the search menu item

	// Stores the Contact Photo background task
	ImageLoader photoLoader;

	/**
	 * Notifies the listener that the selection was cleared and clears the
	 * checked items of the list.
	 */
	final void clearSelection() {
		// Relies on listener having been set when the host Activity was attached (see the cast
		// below); before that this throws a NullPointerException.
		listener.onContactsReset();
		getListView().clearChoices();
	}

	/**
	 * Sets up the ListView and starts the contacts loader.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Set up the ListView
		setListAdapter(contactsAdapter);
		getListView().setOnItemClickListener(this);
		getListView().setOnScrollListener(new ContactsScrollListener(this));

		// The loader ID 1 must match case 1 in the loader-creation switch and the "== 1" checks in
		// the finish and reset callbacks. Any other ID gets a null loader and an error log.
		getLoaderManager().initLoader(1, null, this);
	}

	/**
	 * Lets any paused image loading work continue.
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Re-enables photo loading that may have been paused while the fragment was away.
		photoLoader.setPauseWork(false);

	}

	/**
	 * Keeps the host Activity as the listener for contact selections.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host Activity must implement ContactSelectionListener. Otherwise attaching fails
			// with a ClassCastException.
			listener = (ContactSelectionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ContactSelectionListener");
		}
	}

	/**
	 * Creates the list adapter and the contact photo loader, and restores a
	 * previous search query.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Instantiates the ContactsCursorAdapter to populate elements in the
		// list
		contactsAdapter = new ContactsCursorAdapter(getActivity());

		// Checks to see if the user's previous ListView configuration contains
		// a search query, and if so, recreate it
		if (savedInstanceState != null) {
			// The "query" key must match the one written when state is saved.
			searchQuery = savedInstanceState.getString("query");
		}

		// Thumbnails are sized to the theme's preferred list item height, so the adapter must
		// receive this loader (below) before it binds rows.
		photoLoader = new ContactPhotoAdapter(this, getActivity(),
				getListPreferredItemHeight());
		/*
		 * Set the image to be shown while the thumbnail is being loaded.
		 */
		photoLoader.setLoadingImage(R.drawable.ic_contact_picture_holo_light_material);
		// Adds the cache for pictures, using 10% (0.1) of the memory
		photoLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);
		contactsAdapter.setImageLoader(photoLoader);
	}

	/**
	 * Inflates the fragment's layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contato_list_fragment, container, false);
	}

	/**
	 * Builds the contacts query. A null search term lists every contact; otherwise the term is
	 * URI-encoded and appended to the filter URI, e.g. "ana maria" becomes the segment
	 * "ana%20maria".
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
		CursorLoader cursorLoader;
		Uri contentUri;

		switch (loaderId) {
		case 1:
			// Giving a null search string will display ALL contact results
			// Seta search string to list
			contactsAdapter.setSearchTerm(searchQuery);

			// Only null selects the full list. An empty string still takes the filter branch.
			if (searchQuery == null) {
				contentUri = ContactsQuery.contactsUri;
			} else {
				contentUri = Uri.withAppendedPath(ContactsQuery.contactsFilterUri,
						Uri.encode(searchQuery));
			}

			// Return a new Cursor Object
			cursorLoader = new CursorLoader(getActivity(), contentUri,
					ContactsQuery.projection, ContactsQuery.selectionClause,
					null, ContactsQuery.sortOrderColumn);
			break;

		default:
			// Logs an invalid loader ID
			Log.e(logTag, "onCreateLoader - incorrect ID provided (" + loaderId
					+ ")");
			// Unknown IDs yield no loader.
			cursorLoader = null;
			break;
		}

		return cursorLoader;
	}

	/*
	 * The callback method called when a loader finishes loading its data
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Cursors from any loader other than ID 1 are ignored and left unswapped.
		if (loader.getId() == 1) {

			/*
			 * After the query returns a Cursor object, pass off the object to
			 * the ContactsCursorAdapter, which calls swapCursor to update it.
			 */
			contactsAdapter.swapCursor(data);

		}
	}

	/*
	 * The callback method called when a loader is reset
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Only recognizes the contacts loader
		if (loader.getId() == 1) {

			/*
			 * Removes the cursor from the ContactsCursorAdapter
			 */
			contactsAdapter.swapCursor(null);
		}
	}

	/**
	 * Inflates the options menu and sets up the search view.
	 *
	 * @param menu
	 *            The options menu in which you place your items.
	 * @param inflater
	 *            The inflater for the menu resource.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu resource
		inflater.inflate(R.menu.contato_list_fragment_menu, menu);

		// Gets the menu item for searching
		searchMenuItem = menu.findItem(R.id.menu_pesquisa);

		// Gets the SearchManager
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		// Gets the actual action view
		searchView = (SearchView)MenuItemCompat.getActionView(searchMenuItem);

		// Sets the searchable configuration
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		// Listen to search query text change
		searchView.setOnQueryTextListener(new SearchQueryListener(this));

		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SearchCollapseListener(
				this));

		// Must run after searchMenuItem and searchView are assigned above, or applySearchQuery
		// silently does nothing.
		if (searchQuery != null) {

            applySearchQuery(searchQuery);
        }
	}

	/**
	 * Shows the given query in the search view, if it isn't null.
	 */
	public void showSearchQuery(String query) {
		if (query != null) {
			applySearchQuery(query);
		}
	}

	private void applySearchQuery(String query) {
        // Both are null until the options menu is created, so a query applied earlier is dropped
        // rather than shown.
        if (searchMenuItem != null && searchView != null) {
            MenuItemCompat.expandActionView(searchMenuItem);

            searchView.setQuery(query, false);
        }
    }

	/**
	 * Saves the search query and the checked list position.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved for a null or empty query, so a restored fragment gets null and shows
		// all contacts. The checked position is also saved only when a query exists.
		if (!TextUtils.isEmpty(searchQuery)) {
			outState.putString("query", searchQuery);
			outState.putInt("br.delon.operadora.fragment.SELECTED_ITEM", getListView().getCheckedItemPosition());
		}
	}

	/**
	 * Callback that's invoked when an item in the list is selected. This
	 * method builds the Lookup URI for the selected contact and passes it to
	 * the listener. See
	 * {@link android.provider.ContactsContract.Contacts#CONTENT_LOOKUP_URI}.
	 * 
	 * @param parent
	 *            The AdapterView that contains the clicked item.
	 * @param view
	 *            The View instance of the clicked item.
	 * @param position
	 *            The position of the clicked item in the list.
	 * @param id
	 *            The ID of the clicked item in the list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Get the Cursor
		Cursor cursor = contactsAdapter.getCursor();
		// Move to the selected contact
		cursor.moveToPosition(position);
		// Get the _ID value
		long contactId = cursor.getLong(0);
		// Get the selected LOOKUP KEY
		String contactKey = cursor.getString(1);
		// Create the contact's Lookup URI
		Uri contactUri = ContactsContract.Contacts.getLookupUri(contactId,
				contactKey);

		// The URI is built from cursor columns 0 and 1 read as the contact ID and lookup key, so
		// ContactsQuery.projection must list them in that order.
		listener.onContactSelected(contactUri);
	}

    /**
     * Converts the theme dimension to pixels for this display and truncates it. For example, 64dp
     * at density 2.0 gives 128; a result of 72.5 becomes 72.
     */
    private int getListPreferredItemHeight() {
        final TypedValue typedValue = new TypedValue();

        // Resolve list item preferred height theme attribute into typedValue
        getActivity().getTheme().resolveAttribute(
                android.R.attr.listPreferredItemHeight, typedValue, true);

        // Create a new DisplayMetrics object
        final DisplayMetrics metrics = new DisplayMetrics();

        // Populate the DisplayMetrics
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        // Return theme value based on DisplayMetrics
        return (int) typedValue.getDimension(metrics);
    }

    /**
     * Loads a contact's photo thumbnail and decodes it into a bitmap.
     *
     * @param data The photo URI string, or the contact ID to which the photo path is appended
     * @param imageSize The width and height to which the photo is decoded
     * @return The decoded bitmap, or null if it couldn't be loaded
     */
    Bitmap loadContactPhoto(String data, int imageSize) { 
        InputStream istream = null;
        // Stays null unless a decode succeeds, so detached fragments, missing photos and
        // undecodable data all return null.
        Bitmap thumbnail = null;

        // Ensures the Fragment is still attached to an Activity, as the loading task may
        // complete after the hosting Activity has stopped.
        if (isAdded() && getActivity() != null) {
            // Instantiates an AssetFileDescriptor. Given a content Uri pointing to an image file, the
            // ContentResolver can return an AssetFileDescriptor for the file.
            AssetFileDescriptor afd = null;

            // This "try" block catches an Exception if the file descriptor returned from the Contacts
            // Provider doesn't point to an existing file.
            try {
                Uri thumbUri;
                // Converts the Uri passed as a String to a Uri object.
                if (AdUtils.isHoneycombOrLater()) {
                    thumbUri = Uri.parse(data);
                } else {
                    // Appends the string argument to the content Uri for the Contacts table.
                    final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                            data);

                    // Appends the photo path to the entry Uri for a specific contact.
                    thumbUri = Uri.withAppendedPath(contactUri,
                            "photo");
                }
                // The stream branch decodes at full size and ignores imageSize. Only the descriptor
                // branch samples down to imageSize by imageSize.
                if (AdUtils.isKitKatOrLater()) {
                    istream = getActivity().getContentResolver().openInputStream(
                            thumbUri);
                    // Decodes the stream returned by the Contacts Provider to create a bitmap
                    if( istream != null )
                        thumbnail = BitmapFactory.decodeStream(istream);

                } else {
                    // Retrieves a file descriptor from the Contacts Provider.
                    afd = getActivity().getContentResolver()
                            .openAssetFileDescriptor(thumbUri, "r");
                    FileDescriptor fileDescriptor = afd.getFileDescriptor();

                    // Decodes the file descriptor returned by the Contacts Provider to create a
                    // bitmap
                    if (fileDescriptor != null) {
                        thumbnail = ImageLoader.decodeSampledBitmapFromDescriptor(
                                fileDescriptor, imageSize, imageSize);
                    }
                }
            } catch (FileNotFoundException e) {
                // If the file pointed to by the thumbnail URI doesn't exist, or the file can't be
                // opened in "read" mode, the ContentResolver throws a FileNotFoundException.
                Log.d(logTag, "Contact photo thumbnail not found for contact " + data + ": " + e.toString());
            } finally {
                // If an AssetFileDescriptor was returned, try to close it
                if (afd != null) {
                    // Closing happens in finally so the descriptor is released even when decoding
                    // throws.
                    try {
                        afd.close();
                    } catch (IOException e) {
                        // Closing a file descriptor might cause an IOException if the file is
                        // already closed. Nothing extra is needed to handle this.
                    }
                }
                // If an InputStream was opened, try to close it
                if (istream != null) {
                    try {
                        istream.close();
                    } catch (IOException e) {
                    	e.printStackTrace();
                    }
                }
            }
        }

        return thumbnail;
    }

}
