/*
 * Runs FrameTimeline over a stub AnimationInformation built from a loop count and per-frame
 * durations, counting every duration read. The cases fix these rules: the total is summed once, a
 * time on a frame boundary belongs to the next frame, loop count 0 repeats forever, and the end of
 * the last loop or a zero total gives -1.
 */
package app.animation

import com.facebook.fresco.animation.backend.AnimationInformation
import org.junit.Assert.assertEquals
import org.junit.Test

class FrameTimelineTest {
  private var durationReads = 0

  private fun timeline(loops: Int, vararg durations: Int) = FrameTimeline(object : AnimationInformation {
    override fun getFrameCount() = durations.size
    override fun getFrameDurationMs(frameNumber: Int) = durations[frameNumber].also { durationReads++ }
    override fun getLoopDurationMs() = durations.sum()
    override fun width() = 0
    override fun height() = 0
    override fun getLoopCount() = loops
  })

  @Test
  fun totalIsSummedOnce() {
    val timeline = timeline(1, 100, 200, 300)
    assertEquals(600L, timeline.totalDuration)
    assertEquals(600L, timeline.totalDuration)
    // Three reads for three frames across two totalDuration calls shows the sum is cached.
    assertEquals(3, durationReads)
  }

  @Test
  fun nextFrameTimeIsTheEndOfTheFrameShowing() {
    // 750 is 150 ms into the second 600 ms loop, inside the frame spanning 100 to 300, which ends
    // at 600 + 300 = 900.
    assertEquals(900L, timeline(2, 100, 200, 300).nextFrameTime(750))
  }

  @Test
  fun frameIndexInALaterLoop() {
    // 1500 mod 600 = 300, the start of the third frame.
    assertEquals(2, timeline(3, 100, 200, 300).frameIndexAtTime(1500, 0))
  }

  @Test
  fun offsetOnABoundaryIsTheNextFrame() {
    assertEquals(1, timeline(1, 100, 200).frameIndexAtTime(100, 0))
  }

  @Test
  fun endsAfterTheLoops() {
    val timeline = timeline(2, 100, 200, 300)
    assertEquals(2, timeline.frameIndexAtTime(1199, 0))
    // 2 loops × 600 ms = 1200, so 1199 is still in the last frame.
    assertEquals(-1, timeline.frameIndexAtTime(1200, 0))
    assertEquals(-1L, timeline.nextFrameTime(1200))
  }

  @Test
  fun loopCountZeroPlaysForever() {
    val timeline = timeline(0, 100, 200, 300)
    // 600_100 mod 600 = 100, the start of frame 1, which ends at 600_000 + 300.
    assertEquals(1, timeline.frameIndexAtTime(600_100, 0))
    assertEquals(600_300L, timeline.nextFrameTime(600_100))
  }

  @Test
  fun zeroTotalHasNoNextFrame() {
    assertEquals(-1L, timeline(1, 0).nextFrameTime(5))
  }
}
