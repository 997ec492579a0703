/*
 * Stand-in for the phone's contacts, the ContactsContract provider (authority com.android.contacts):
 * contacts, their phones and photo thumbnails in an in-memory SQLite database, answering
 * contacts, contacts/filter/<term> (names with a word starting with the term, any case),
 * data/phones and the thumbnail stream contacts/<id>/photo.
 */
package br.delon.operadora.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContactsStandIn extends ContentProvider {
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(ContactsContract.AUTHORITY, "contacts", 1);
        URIS.addURI(ContactsContract.AUTHORITY, "contacts/filter/*", 2);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", 3);
        URIS.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", 4);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contact (_id INTEGER PRIMARY KEY, name TEXT, photo BLOB)");
        db.execSQL("CREATE TABLE phone (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
        // Only the columns the app reads exist here; the real Contacts table offers many more, and
        // its lookup keys are opaque rather than derived from the id.
        db.execSQL("CREATE VIEW contacts AS SELECT _id, '0n' || _id AS lookup, name AS display_name,"
                + " name AS sort_key, EXISTS (SELECT 1 FROM phone WHERE contact_id = contact._id) AS has_phone_number,"
                + " CASE WHEN photo IS NULL THEN NULL ELSE '" + ContactsContract.Contacts.CONTENT_URI
                + "/' || _id || '/photo' END AS photo_thumb_uri FROM contact");
        return true;
    }

    /** Adds a contact with an optional phone number and photo (encoded image bytes); returns its id. */
    public long addContact(String name, String phone, byte[] photo) {
        ContentValues contact = new ContentValues();
        contact.put("name", name);
        contact.put("photo", photo);
        long id = db.insert("contact", null, contact);
        if (phone != null) {
            ContentValues row = new ContentValues();
            row.put("contact_id", id);
            row.put("data1", phone);
            db.insert("phone", null, row);
        }
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        switch (URIS.match(uri)) {
            case 2:
                String term = uri.getLastPathSegment();
                selection = DatabaseUtils.concatenateWhere(selection, "display_name LIKE ? OR display_name LIKE ?");
                args = DatabaseUtils.appendSelectionArgs(args, new String[]{term + "%", "% " + term + "%"});
            case 1:
                return db.query("contacts", projection, selection, args, null, null, sortOrder);
            case 3:
                // Gives the bare phone rows (_id, contact_id, data1), whereas the provider's phone
                // URI joins contact columns such as display_name.
                return db.query("phone", projection, selection, args, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (URIS.match(uri) != 4) {
            throw new FileNotFoundException(uri.toString());
        }
        String id = uri.getPathSegments().get(1);
        try (Cursor c = db.query("contact", new String[]{"photo"}, "_id = ? AND photo IS NOT NULL",
                new String[]{id}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(getContext().getCacheDir(), "contact-photo-" + id);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(c.getBlob(0));
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the provider returns MIME types.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused here; the provider accepts them from apps with the contacts write
        // permission.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
