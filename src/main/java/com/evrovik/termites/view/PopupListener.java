/*
 * When the mouse event is the platform's popup trigger over the seating table, builds a menu that
 * lists every student. Picking a name glues that student to the clicked cell through a
 * GlueActionListener.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.Student;
import com.evrovik.termites.presenter.KlassPresenter;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class PopupListener extends MouseAdapter 
{
	JTable table;
	TermitesView view;
	KlassPresenter klassPresenter;
	
	public PopupListener(TermitesView view, JTable table, KlassPresenter klassPresenter) 
	{
		this.view = view;
		this.table = table;
		this.klassPresenter = klassPresenter;
	}
	
	/**
	 * Platforms differ on whether the popup trigger comes with the press or the release, so both
	 * events are checked.
	 */
	public void mousePressed(MouseEvent e) 
	{
		showPopup(e);
	}
	
	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}
	
	private void showPopup(MouseEvent e) 
	{
		if (e.isPopupTrigger())
		{			
			Point p = new Point(e.getX(), e.getY());
            int colIndex = table.columnAtPoint(p);
            int rowIndex = table.rowAtPoint(p);
            
            // Uses the model column index so moved columns still map to the right room column.
            TableColumn tc = table.getColumn(table.getColumnName(colIndex));
            int col = tc.getModelIndex();
            int row = rowIndex;
            
            // Mirrors back to room coordinates when the table shows the front at the bottom,
            // matching createTableModel.
            if (! klassPresenter.models.isFrontAtTop()) 
            {
    			col = klassPresenter.models.getKlass().getRoom().getX() - 1 - col;            
    			row = klassPresenter.models.getKlass().getRoom().getY() - 1 - row;
    		}            
			
			Position pos = new Position(col, row);
			
		    JPopupMenu menu = new JPopupMenu(); 
		    Klass klass = klassPresenter.load();
		    
		    for(Student student : klass.getStudents()) 
		    {
		    	JMenuItem menuItem = new JMenuItem(student.getName());
		    	// Each item captures its own student together with the same clicked position.
		    	menuItem.addActionListener(new GlueActionListener(view, klass.getRoom(), student,pos));		    	
		    	menu.add(menuItem);
		    }				
		    
		    // With no students the menu stays empty and is not shown.
		    if (menu != null && menu.getComponentCount() > 0)
		    	menu.show(table, p.x, p.y);
		}
	}

	
}
