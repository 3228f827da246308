/*
 * Wraps the Scorpion object kept in the shared model, which the constructor creates. Expiry, lock
 * state, unlocking and server updates all go through that object. I/O failures are logged instead
 * of thrown.
 */
package com.evrovik.termites.presenter;

import com.evrovik.scorpion.Scorpion;
import com.evrovik.termites.model.PresentationModel;

import java.io.IOException;
import java.util.logging.Logger;

public class PiratePresenter 
{
	private int days = 9999;
	private PresentationModel models;
	private static final Logger logger = Logger.getLogger("com.evrovik.termites");	
	
	public PiratePresenter(PresentationModel models) 
	{
		this.models = models;		
		try
		{
			models.setPirate(new Scorpion("1","2.0.1"));	
		}
		catch (IOException e)
		{
			logger.severe("Can't fetch unlock code from file");
		}
	}

	public boolean isExpired() 
	{		
		// Expired from 14 installation days on. A failed read leaves 9999, so it also counts as
		// expired.
		return (installationDays() >= 14);
	}
	
	public int installationDays() 
	{
		int days = 9999;
		try
		{	
			days = models.getPirate().installationDays();
		}
		catch (IOException e) 
		{
			logger.severe("Can't fetch installation date from file");
		}
		return days;
	}	
	
	public boolean isLocked() 
	{
		return models.getPirate().isLocked();
	}	
	
	public boolean unLock(String code) 
	{
		try 
		{
			models.getPirate().unlock(code);	
		}
		catch (IOException e)
		{
			logger.severe("Can't fetch unlock code from file");
		}
		
		// Returns the lock state after the attempt. True means still locked, including when the
		// unlock call failed with an I/O error.
		return isLocked();
	}	
	
	public String update() 
	{
		return models.getPirate().serverUpdate();
	}
	
}
