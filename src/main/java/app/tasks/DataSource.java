package app.tasks;

/** Where a CacheWrapper's entries come from. */
public interface DataSource {
}
