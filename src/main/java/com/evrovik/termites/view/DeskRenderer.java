/*
 * Paints each cell of the seating table with one reused JLabel. Empty cells and unoccupied desks
 * get plain styling. Occupied desks show the student's name over several lines and a tooltip with
 * preferred position, relationships and ability. Optional colour overlays come from the
 * presenter's shared model: ability shading, then the red and green relationship highlights filled
 * by MouseOverListener. Each later overlay replaces the earlier background.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Student;
import com.evrovik.termites.presenter.KlassPresenter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class DeskRenderer extends JLabel implements TableCellRenderer 
{
	private KlassPresenter klassPresenter;
/**
	 * Constructor
	 *
	 */		
	public DeskRenderer(KlassPresenter klassPresenter) 
	{
		super();
		// Without opacity the label would not paint its background colours.
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
		this.klassPresenter = klassPresenter;
	}

/**
	 * Render each desk.	 	 
	 * @param table the jtable control
	 * @param value the value to assign to the cell at [row, column]
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     * @returns the cell renderer
	 * 
	 *
	 */	

	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) 
	{
		// The same label is returned for every cell, so each branch sets its own colours and font
		// rather than keeping the previous cell's.
		if (value != null)
		{
			Desk d = (Desk)value;
			if (d.isOccupied())
			{
				// Glued desks are dark with white bold text, and other occupied desks are light
				// grey and plain.
				if (d.isGlued()) 
				{
					setBackground(Color.DARK_GRAY);
					setForeground(Color.white);
					setFont(getFont().deriveFont(Font.BOLD));
				}
				else 
				{
					setBackground(Color.lightGray);
					setFont(getFont().deriveFont(Font.PLAIN));
					setForeground(null);
				}
				
				Student s = d.getStudent();
				if (s!=null) 
				{
					setText(splitName(s.getName()));
					String tooltip = "<html><strong>" + s.getPreferredPosition() + "</strong><br/>";
					
					for (String p : s.getRelationships().keySet()) 
					{
						int v = s.getRelationship(p);
						String row1 = p + "     (" + v + ")";
						if (v<0) tooltip += "<font color=black>" + row1 + "</font><br/>";
						else tooltip += row1 + "<br/>";
					}
					
					tooltip += "<strong>Ability:</strong> " + (int)s.getAbility() + "<br/>";					
							
					tooltip += "</html>";					
					setToolTipText(tooltip);
										
					if (klassPresenter.models.showAbilityOverlay)
					{
						int min = 10;
						int max = 255;
						// Integer division makes the step 245/100 = 2, so ability 50 gives alpha
						// 10 + 100 = 110, and ability 0 gives 10.
						int gap = (max-min) / 100;
						int a = min + (gap * (int)s.getAbility());
						
						setBackground(new Color(0,0,255,a));
						// White text on glued desks would be hard to read on a light blue overlay,
						// so text turns black when alpha is below 128.
						if (d.isOccupied() && d.isGlued() && a<128) {
							setForeground(Color.black);
						}
					}
					
					if (klassPresenter.models.highlightBadRelationships.containsKey(s.getName())) 
					{
						// Values in the bad map are zero or negative, so -25 times the value gives
						// the alpha. For example, -4 gives 100 and -10 gives 250.
						int v = -25 * klassPresenter.models.highlightBadRelationships.get(s.getName());
						setBackground(new Color(255,0,0,v));
						setForeground(null);
					}
					
					if (klassPresenter.models.highlightGoodRelationships.containsKey(s.getName())) 
					{
						// A value of 4 gives alpha 100. This check runs after the red one, so
						// green wins if a name is in both maps.
						int v = 25 * klassPresenter.models.highlightGoodRelationships.get(s.getName());
						setBackground(new Color(0,255,0,v));
						setForeground(null);
					}
				}
			}
			else 
			{
				setBackground(Color.lightGray);
				setForeground(null);
				setToolTipText(null);
				setText(null);
				setFont(getFont().deriveFont(Font.PLAIN));
			}
		}
		else
		{
			setBackground(null);
			setForeground(null);			
			setToolTipText(null);
			setText(null);
			setFont(getFont().deriveFont(Font.PLAIN));
		}
						
		return this;
	}
	
	/**
	 * Puts each space-separated word on its own line. For example, "Ann Lee" becomes
	 * "<html>Ann<br/>Lee<br/></html>".
	 */
	private String splitName(String name) 
	{
		String s = "<html>";
		StringTokenizer st = new StringTokenizer(name, " ");
		while(st.hasMoreTokens()) 
		{
			s += st.nextToken() + "<br/>";
		}
		s += "</html>";
		return s;
	}
	
}
