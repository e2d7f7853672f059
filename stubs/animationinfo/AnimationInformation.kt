// Stand-in for the animation backend's frame information, which FrameTimeline reads; the caller of
// FrameTimeline hands it in.
package animationinfo

interface AnimationInformation {
  fun frameCount(): Int

  /** The duration of the frame at this index, in milliseconds. */
  fun frameDuration(index: Int): Int

  /** How many times the animation plays; 0 plays it forever. */
  fun loopCount(): Int
}
