/*
 * Type token that carries the generic type ArrayList of InstalledPackage, used to parse newly
 * reported entries before they are merged.
 */
package youmi.tasks;

import java.util.ArrayList;

import json.TypeReference;

import model.InstalledPackage;

public final class ReportedPackagesToken extends TypeReference<ArrayList<InstalledPackage>> {
}
