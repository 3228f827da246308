package com.evrovik.termites.view;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DeskEditor extends AbstractCellEditor implements TableCellEditor  
{
	private PresentationModel models;
	private TermitesView view;
	
	/**
	 * Constructor
	 *
	 */		
	public DeskEditor(PresentationModel models, TermitesView view) 
	{
		this.models = models;
		this.view = view;
	}

	public Object getCellEditorValue() 
	{
		// No value is written back; the edit happens as the editor opens.
		return null;
	}
	
	/**
	 * Add or remove a cell
	 * @param table the table component
	 * @param value the value of the cell component (desk)
	 * @param isSelected is this the selected cell
	 * @param row the row
	 * @param column the column	 
	 *
	 */	

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
	{
		// A click toggles the cell: an empty cell gets a desk, a desk is removed.
		Desk d = (Desk)value;
		if (d == null) 
		{
			// Maps the table cell back to room coordinates, mirroring createTableModel.
			if (!models.isFrontAtTop())
			{
				column = models.getKlass().getRoom().getX() - 1 - column;
				row =  models.getKlass().getRoom().getY() - 1 - row;
			}
			models.getKlass().getRoom().addDesk(new Position(column, row));
		}
		else
		{
			// The desk carries its own position, so no mapping is needed.
			models.getKlass().getRoom().removeDesk(d);
		}
		
		view.updatePlanDisplay();
		
		// Returning null means no editor component is shown.
		return null;
	}	

}
