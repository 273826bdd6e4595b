/*
 * Type token that carries the generic type ArrayList of InstalledPackage so that Gson can parse
 * the saved package list.
 */
package youmi.tasks;

import java.util.ArrayList;

import json.TypeReference;

import model.InstalledPackage;

public final class InstalledPackagesToken extends TypeReference<ArrayList<InstalledPackage>> {
}
