// Stand-in for PermissionsEx, which no registry serves.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public class PermissionUser {
    private final Set<String> groups = new HashSet<>();

    public boolean inGroup(String group){
        return groups.contains(group);
    }

    /**
     * Memory only; PermissionsEx saves it too.
     */
    public void addGroup(String group){
        groups.add(group);
    }
}
