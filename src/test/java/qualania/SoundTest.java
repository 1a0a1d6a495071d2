/*
 * Checks that sound loading fails only by printing: a found effect prints nothing, while missing
 * effect and music files print their error messages.
 */
package qualania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import Mirotia.BGSoundPlayer;

import org.junit.jupiter.api.Test;

class SoundTest
{
	// What the code prints while it runs
	private static String printed(Runnable code)
	{
		// Swaps System.out for an autoflushing buffer and restores it in finally, even if the code
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {code.run();}
		finally {System.setOut(out);}
		return buffer.toString();
	}

	@Test
	void effectsPlayAndMissingSoundsOnlyPrint()
	{
		assertEquals("", printed(() -> new SoundFX("RESOURCES/sfx/jump.aiff").play()));
		assertEquals("Error loading sound effect RESOURCES/sfx/none.aiff\n",
			printed(() -> new SoundFX("RESOURCES/sfx/none.aiff").play()));

		String music = printed(() -> new BGSoundPlayer("RESOURCES/bgsound/none.mid").play());
		assertTrue(music.startsWith("Error in BG Sound Manager"), music);
	}
}
