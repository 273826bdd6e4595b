package youmi.tasks;

import java.util.ArrayList;

import json.TypeReference;

import model.InstalledPackage;

/**
 * Lets Gson parse the saved JSON back into a typed package list.
 */
public final class RemovePackagesToken extends TypeReference<ArrayList<InstalledPackage>> {
}
