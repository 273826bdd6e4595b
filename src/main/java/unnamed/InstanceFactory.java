package unnamed;

/** Makes a new, empty instance each call (CoroutineResumer makes TreeSets). */
public interface InstanceFactory {
    Object create();
}
