package Mirotia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

// Streams background audio
public class BGSoundPlayer
{
	// Holds midi file in memory
	private Sequence sequence;
	
	// handles actually playing the file
	private Sequencer sequencer;
	
	// Default constructor (pass file path)
	public BGSoundPlayer(String filename)
	{
		File file = new File(filename);
		sequence = loadSequenceFromFile(file);
		try
		{
			// The sequencer must be opened before a sequence is set or started. All three steps
			// share one catch, so a failure only prints a message.
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
			sequencer.setSequence(sequence);
		}
		catch(Exception e) {System.out.println("Error loading BG Sound");}
	}
	
	// Change background theme
	public void newFile(String filename)
	{
		File file = new File(filename);
		sequence = loadSequenceFromFile(file);
		try
		{
			sequencer.setSequence(sequence);
		}
		catch(Exception e){System.out.println("Bad MIDI File");}
		// A theme change always restarts playback from the beginning.
		play();
	}
	
	// Play background track
	public void play()
	{
		// Stop first so the rewind below starts from a halted sequencer.
		stop(); // doesn't mean sequencer is stopped (i.e. inited)
		try
		{
			sequencer.setMicrosecondPosition(0);
			sequencer.start();
		}
		catch(Exception e) {System.out.println("Error playing BG Sound");}
	}
	
	// Stop bg audio
	public void stop()
	{
		if(sequencer.isRunning())
		{
			sequencer.stop();
		}
	}
	
	// Load in sequence
	private Sequence loadSequenceFromFile(File file)
	{
		try (BufferedInputStream bus = new BufferedInputStream(new FileInputStream(file)))
		{
			// getSequence may need mark/reset to probe the file format, which the buffered stream
			// provides.
			return MidiSystem.getSequence(bus);
		}
		catch(Exception e)
		{
			System.out.println("Error in BG Sound Manager: sequence not present, returning null");
			// Callers receive null when the file is missing or not valid MIDI.
			return null;
		}
	}
}
