package qualania;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Holds one sound effect in memory so that it can be played again and again.
 */

public class SoundFX
{
//the whole sound, loaded once
private Clip clip;

/**
 * Loads a sound file (AIFF) into a clip. A missing or unreadable file, or no audio line, only
 * prints a message, and play() then does nothing.
 * 
 * @param filename path of the sound file
 */

public SoundFX(final String filename)
	{
	try (AudioInputStream stream = AudioSystem.getAudioInputStream(new File(filename)))
		{
		clip = AudioSystem.getClip();
		clip.open(stream);
		}
	
	catch(Exception e)
		{
		clip = null;
		System.out.println("Error loading sound effect " + filename);
		}
	}

/**
 * Plays the sound from its start. A call while it still sounds restarts it.
 */

public void play()
	{
	if (clip == null)
		return;
	
	clip.stop();
	clip.setFramePosition(0);
	clip.start();
	}
}
