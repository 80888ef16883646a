package de.branerix.text.adventure

import android.app.Application
import com.common.android.utils.ContextHelper
import de.branerix.text.adventure.data.storage.LocalUser
import de.branerix.text.adventure.data.storage.realm.RealmConfig
import de.branerix.text.adventure.misc.Analytics
import io.realm.Realm

/**
 * Sets up what the rest of the app reads: ContextHelper, LocalUser (Hawk), Realm with the story
 * configuration as default, and Analytics.
 */
class MainApplication : Application() {

    companion object {
        private var storyVisible = false

        fun isStoryVisible(): Boolean = storyVisible

        fun storyResumed() {
            storyVisible = true
        }

        fun storyPaused() {
            storyVisible = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        ContextHelper.with(this)
        LocalUser.with(this)
        Realm.init(this)
        Realm.setDefaultConfiguration(RealmConfig.getStoryRealmConfiguration())
        Analytics.instance.init(this)
    }
}
