/*
 * Copies a Realm database to the app's external cache directory under its own file name and
 * returns that file.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import com.common.android.utils.ContextHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class Export {

	public File exportRealmFile(RealmConfiguration realmConfig) {
		Realm.compactRealm(realmConfig);
		Realm realm = Realm.getInstance(realmConfig);

		File file = new File(ContextHelper.getActivity().getExternalCacheDir(), realmConfig.getRealmFileName());
		// Any earlier export is removed first, because writeCopyTo fails on an existing file.
		file.delete();
		realm.writeCopyTo(file);
		realm.close();

		return file;
	}
}
