package app.animation

/** Frame timing of an animation: when the next frame is due, and which frame shows at a time. */
interface FrameSource {
  fun nextFrameTime(time: Long): Long

  fun frameIndexAtTime(time: Long, sequenceTime: Long): Int
}
