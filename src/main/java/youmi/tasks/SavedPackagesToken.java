/*
 * Type token that carries the generic type ArrayList of InstalledPackage, used to parse the
 * already saved list before new entries are appended.
 */
package youmi.tasks;

import java.util.ArrayList;

import json.TypeReference;

import model.InstalledPackage;

public final class SavedPackagesToken extends TypeReference<ArrayList<InstalledPackage>> {
}
