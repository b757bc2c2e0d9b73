/*
 * Asserts nothing: it passes unless resolving, building or reading the list throws, and its output
 * is the launcher activity's title, simple class name and numbered list rows.
 */
package rose8.enguzeltilavetlerguzelkuranokuyanlarinternetsiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host here (mvn test -Dtest=Start): like a launcher, it
 * finds the MAIN/LAUNCHER activity through the manifest, starts it and prints its list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match, and it throws when no launcher activity is declared for
        // the package.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // The launcher activity's layout must contain R.id.listView; otherwise listView is null
        // and the loop throws.
        ListView listView = activity.findViewById(R.id.listView);
        System.out.println(activity.getTitle() + " (" + activityClass.getSimpleName() + ")");
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            System.out.println(i + ". " + listView.getAdapter().getItem(i));
        }
    }
}
