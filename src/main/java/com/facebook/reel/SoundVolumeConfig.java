/*
 * Holds a sound id with left and right volumes read from an integer array resource.
 */
package com.facebook.reel;

final class SoundVolumeConfig {
  final SoundController soundController;
  int soundId;
  float leftVolume;
  float rightVolume;

  public SoundVolumeConfig(SoundController soundController, int soundId, int volumeId) {
    this.soundController = soundController;
    this.soundId = soundId;
    // Entries are percentages, so 80 becomes 0.8f, and the array needs at least two items.
    int[] volumes = soundController.context.getResources().getIntArray(volumeId);
    this.leftVolume = volumes[0] / 100.0f;
    this.rightVolume = volumes[1] / 100.0f;
  }
}
