package app.animation

import com.facebook.fresco.animation.backend.AnimationInformation

/**
 * Works out the frame timing of an animation from the durations of its frames.
 */
class FrameTimeline(private val animationInformation: AnimationInformation) : FrameSource {
  /**
   * -1 marks the sum as not yet computed. It is summed once and then reused.
   */
  private var cachedDuration = -1L

  override fun nextFrameTime(time: Long): Long {
    val totalDuration = totalDuration

    // A zero total would make the divisions below throw.
    if (totalDuration == 0L) return -1

    if (!isInfinite && time / totalDuration >= animationInformation.loopCount) {
      // All loops have been played: signal the end of the animation
      return -1
    }

    val posInCycle = time % totalDuration

    // Walk the frames until the end of the frame that holds the given time
    var elapsedTime = 0L
    for (i in 0 until animationInformation.frameCount) {
      if (elapsedTime > posInCycle) break
      elapsedTime += animationInformation.getFrameDurationMs(i)
    }

    // Frames of 100, 200 and 300 ms give a total of 600. Time 750 gives offset 150, the walk stops
    // at 300, and the result is 750 + 150 = 900.
    return time + (elapsedTime - posInCycle)
  }

  override fun frameIndexAtTime(time: Long, sequenceTime: Long): Int {
    val totalDuration = totalDuration

    if (totalDuration == 0L) return frameIndexForOffset(0)

    if (!isInfinite && time / totalDuration >= animationInformation.loopCount) {
      // All loops have been played: signal the end of the animation
      return -1
    }

    val posInCycle = time % totalDuration
    return frameIndexForOffset(posInCycle)
  }

  fun frameIndexForOffset(offset: Long): Int {
    var elapsedTime = 0L
    var i = 0
    while (true) {
      elapsedTime += animationInformation.getFrameDurationMs(i++)
      // The strict comparison puts an offset on a boundary into the next frame. With frames of 100
      // and 200, offset 100 is frame 1.
      if (offset < elapsedTime) {
        return i - 1
      }
    }
  }

  val totalDuration: Long
    get() {
      if (cachedDuration != -1L) {
        return cachedDuration
      }

      cachedDuration = 0
      for (i in 0 until animationInformation.frameCount) {
        cachedDuration += animationInformation.getFrameDurationMs(i)
      }

      return cachedDuration
    }

  val isInfinite: Boolean
    get() = animationInformation.loopCount == AnimationInformation.LOOP_COUNT_INFINITE
}
