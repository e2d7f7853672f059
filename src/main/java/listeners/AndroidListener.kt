package listeners

/**
 * The activity listener that AndroidListenerPackage creates for each activity.
 */
class AndroidListener
