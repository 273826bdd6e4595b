/*
 * Type token that carries the generic type ArrayList of InstalledPackage for JSON parsing of
 * package lists.
 */
package youmi.tasks;

import java.util.ArrayList;

import json.TypeReference;

import model.InstalledPackage;

public final class PackageListToken extends TypeReference<ArrayList<InstalledPackage>> {
}
