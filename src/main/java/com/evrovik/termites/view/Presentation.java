/*
 * An empty class whose only constructor does nothing.
 */
package com.evrovik.termites.view;

	public class Presentation 
	{
		
		public Presentation() {
		
			
		}
		
	}
