/*
 * Wraps a compose rule in an outer rule whose before() runs first, so ComponentActivity is
 * registered before the compose rule launches it. addActivityIfNotPresent leaves an entry that is
 * already there untouched.
 */
package app.testing

import android.content.ComponentName
import androidx.activity.ComponentActivity
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A compose rule hosts its content in a ComponentActivity, which the app's manifest does not declare;
 * the activity is registered with the package manager before [composeRule] starts it.
 */
fun hostedInComponentActivity(composeRule: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        // The component is built from the application context and the ComponentActivity class, the
        // activity the compose rule launches.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(composeRule)
