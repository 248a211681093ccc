/*
 * Builds the platform intent that requests the browser role from RoleManager, which needs API
 * level 29 or later.
 */
package role;

import android.app.role.RoleManager;
import android.content.Intent;

public abstract class RoleRequestIntents {

    public static Intent createBrowserRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
    }

}
