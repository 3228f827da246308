package com.evrovik.termites.presenter;

import com.evrovik.termites.model.Options;
import com.evrovik.termites.model.PlanGenerator;
import com.evrovik.termites.model.PresentationModel;

import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class PlanGeneratorWorker extends SwingWorker 
{
	private static final Logger logger = Logger.getLogger("com.evrovik.termites");
	PresentationModel models;	
	
	public PlanGeneratorWorker(PresentationModel models) 
	{
		this.models = models;		
	}
		
    // The doInBackground method runs on a background worker thread so that the Swing components keep working
	@Override
	public PlanGenerator doInBackground() 
    {
		PlanGenerator pg = models.getPlanGenerator();		
		// Init with the current room before starting, so desk edits made since the generator was
		// created are seen.
		pg.init(models.getKlass().getRoom());
		
		try 
		{
			pg.start();
			// Polls every 200 ms and passes progress on. SwingWorker progress must stay within
			// 0..100.
			while (pg.isRunning()) 
			{
				Thread.sleep(Options.STATUS_UPDATE_DELAY);				
				setProgress(pg.getProgress());				
			}			
		}
		catch (InterruptedException e) 
		{
			// An interrupt stops polling, but the generator is still returned.
			System.out.println("Error generating plan");
		}
 
		return pg;
	}
 
	// Method is activated on the Event Dispatch Thread after the doInBackground method has finished. We can now update GUI components
	@Override
	public void done() 
	{
		// update the students in the room
		models.getKlass().updateRoomStudents();
	}
}
