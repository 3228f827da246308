/*
 * Builds and runs the main window of a classroom seating planner, with a students card for editing
 * each pupil's name, preferred position, ability and relationships, and a plans card that shows
 * the room as a table of desks. Each user action goes to a handler that calls one of the
 * presenters and then redraws the screen from the model through updateView, updatePlanDisplay, or
 * both. All the presenters share one PresentationModel. initialize() replaces that model and every
 * presenter together and binds the table to them again, so it runs at startup, for New and before
 * Open. Plan generation runs in a PlanGeneratorWorker whose property changes come back to
 * propertyChange, which copies the generator's working or best room into the class and redraws the
 * table. The trial or licence state from PiratePresenter decides which file and print items are
 * enabled and what the status line says.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Options;
import com.evrovik.termites.model.PlanGenerator;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;
import com.evrovik.termites.presenter.FilePresenter;
import com.evrovik.termites.presenter.ImportPresenter;
import com.evrovik.termites.presenter.KlassPresenter;
import com.evrovik.termites.presenter.PiratePresenter;
import com.evrovik.termites.presenter.PlanGeneratorWorker;
import com.evrovik.termites.presenter.RelationshipPresenter;
import com.evrovik.termites.presenter.StudentPresenter;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * The application's main frame.
 */
public class TermitesView extends FrameView implements PropertyChangeListener {

    /**
     * Formats the class for the plan table and the desk renderer. It is replaced by initialize(),
     * so code must read this field each time and not keep an earlier instance.
     */
    KlassPresenter klassPresenter;

    /**
     * Creates, loads, updates and deletes the current student in the shared model. It also builds
     * the list model for the student list.
     */
    StudentPresenter studentsPresenter;

    /**
     * Works on the relationship named in the model's current-relationship slot, for the model's
     * current student.
     */
    RelationshipPresenter relationshipPresenter;

    /**
     * Reads and writes the model's file. It has no file of its own: handlers set models.setFile
     * first and then call load or save.
     */
    FilePresenter filePresenter;

    /**
     * Answers the trial, lock and update questions. The constructor, initialize,
     * updateUnlockStatus and the background update thread all read it.
     */
    PiratePresenter piratePresenter;

    /**
     * Loads a foreign file into the current model. It uses the model's file slot, which
     * importMenuItemActionPerformed sets only for the length of the call.
     */
    ImportPresenter importPresenter;

    /**
     * Kept in a field so that the next initialize() can remove it from planTable before it adds a
     * listener bound to the new presenter.
     */
    PopupListener popupListener;

    /**
     * Registered as both a mouse listener and a mouse motion listener. It is kept so that
     * initialize() can remove both registrations.
     */
    MouseOverListener mouseOverListener;

    /**
     * The one state object shared by every presenter, the desk editor and the generator worker. A
     * new instance is made by each initialize(), and the presenters are remade with it at the same
     * moment.
     */
    PresentationModel models;

    /**
     * The shared application logger. Failures in printing, browsing and menu removal are reported
     * here instead of to the user.
     */
    Logger logger;

    /**
     * The order is fixed. Components must exist before the status bar and button groups touch
     * them, initialize() needs those components, and the frame is shown before the update check
     * and the intro or unlock dialogs run.
     */
    public TermitesView(SingleFrameApplication app) {
        super(app);

        logger = Logger.getLogger("com.evrovik.termites");

        initComponents();

        // status bar initialization - message timeout, idle icon and busy
        // animation, etc
        ResourceMap resourceMap = getResourceMap();
        // The timeout value comes from the resource bundle. The timer is restarted on each
        // "message" event from the task monitor.
        int messageTimeout = resourceMap.getInteger(
                "StatusBar.messageTimeout");
        // Non-repeating, so each restart fires once after the timeout.
        messageTimer = new Timer(messageTimeout, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            }
        });
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger(
                "StatusBar.busyAnimationRate");
        // Fills all 15 slots from resource keys numbered from 0 up to 14.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon(
                    "StatusBar.busyIcons[" + i + "]");
        }
        // Each tick advances busyIconIndex and wraps it, for example from 14 back to 0 with the 15
        // frames.
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        // Visible from the start. The task monitor hides it on "done" and shows it again on
        // "started" or "progress".
        progressBar.setVisible(true);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // Listens to application tasks, not to plan generation. The same progressBar is also
        // driven by propertyChange while a plan is generated.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // The frame index restarts at 0 only when the animation is not already running, so
                // overlapping tasks do not reset it.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    progressBar.setVisible(false);
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // A "progress" event switches the bar from indeterminate to a real value. The
                    // cast expects an Integer, the type the task monitor publishes for progress.
                    int value = (Integer) (evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });

        // Makes the front, back and anywhere buttons exclusive, so updateStudent finds at most one
        // of them selected.
        ButtonGroup locationGroup = new ButtonGroup();
        locationGroup.add(frontBtn);
        locationGroup.add(backBtn);
        locationGroup.add(anywhereBtn);

        // Must run before the frame is sized and shown, because it creates the model that
        // updatePlanDisplay and updateView read.
        initialize();

        final JFrame frame = getFrame();
        // Keeps the frame from shrinking below the option minimums. Each dimension becomes the
        // larger of its current and minimum value. For example, if a user drags the width below
        // WINDOW_WIDTH, the width snaps back to WINDOW_WIDTH and the height stays as dragged.
        frame.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                frame.setSize(Math.max(Options.WINDOW_WIDTH, frame.getWidth()),
                        Math.max(Options.WINDOW_HEIGHT, frame.getHeight()));
            }
        });
        // Packing lays out the components before the location and the final size are set.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setSize(Options.WINDOW_WIDTH, Options.WINDOW_HEIGHT);
        // Closing the window ends the whole process, including a running update thread.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setIconImage(resourceMap.getImageIcon("App.icon").getImage());

        toolBar.setFloatable(false);
        // Opens on the students card even though the plans card was added first.
        showCard("students");

        frame.setVisible(true);

        // The update check runs on this thread so the window does not wait for it. The
        // piratePresenter field is read when run() starts, not when the thread is created.
        class UpdateThread extends Thread {
            @Override
            public void run() {
                String newVersion = piratePresenter.update();
                // Any answer other than "false", compared ignoring case, counts as a new version
                // and opens the update box, on the event thread as the Help menu does.
                if (!newVersion.equalsIgnoreCase("false")) {
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            updatesMenuItemActionPerformed(null);
                        }
                    });
                }
            }
        }

        // Started once per window and never joined. Its only effect on the screen is the posted
        // dialog.
        final UpdateThread worker = new UpdateThread();
        worker.start();

        // Draws the table again after the frame is visible, so the desk columns are laid out for
        // the shown window.
        updatePlanDisplay();

        // The first three days after installation show the intro. After that, an expired trial
        // that is still locked opens the unlock form at once. Day 2 shows the intro. Day 20,
        // expired and locked, shows the unlock form. Day 20 but unlocked shows neither.
        if (piratePresenter.installationDays() <= 3) {
            displayIntro();
        } else if (piratePresenter.isExpired() && piratePresenter.isLocked()) {
            unlock();
        }

        logger.finest("Days since installation: " + piratePresenter.installationDays());
    }

    /**
     * Public so that the intro menu item and the constructor share it. The dialog is created again
     * on each call and gets this view as its owner.
     */
    public void displayIntro() {
        JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
        // Modal, with this view passed in so the dialog can call back into it.
        FirstTimeDialog firstTimeDialog = new FirstTimeDialog(mainFrame, true, this);
        firstTimeDialog.setIconImage(Application.getInstance(TermitesApp.class).
                getContext().getResourceMap(TermitesView.class).
                getImageIcon("App.icon").getImage());
        firstTimeDialog.setLocationRelativeTo(mainFrame);
        TermitesApp.getApplication().show(firstTimeDialog);
    }

    /**
     * Bound by name through the application ActionMap to the About menu item. The box is created
     * on the first call and reused after that.
     */
    @Action
    public void showAboutBox(ActionEvent e) {
        if (aboutBox == null) {
            JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
            aboutBox = new TermitesAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        TermitesApp.getApplication().show(aboutBox);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates every component before any of them is configured, because later steps link
        // components to each other, for example the focus order of the new-student button and the
        // layout groups.
        mainPanel = new JPanel();
        panels = new JPanel();
        plansP = new JPanel();
        controlPanel = new JPanel();
        generateBtn = new JButton();
        relationshipsCheck = new JCheckBox();
        abilityCheck = new JCheckBox();
        lineOfSightCheck = new JCheckBox();
        planPanel = new JPanel();
        planScroll = new JScrollPane();
        planTable = new JTable();
        sizePanel = new JPanel();
        roomLength = new JTextField();
        jLabel3 = new JLabel();
        roomWidth = new JTextField();
        updatePlanBtn = new JButton();
        clearPlanBtn = new JButton();
        jLabel2 = new JLabel();
        progressBar = new JProgressBar();
        energyL = new JLabel();
        studentsP = new JPanel();
        feedback = new JLabel();
        buttonPnl = new JPanel();
        newStudentBtn = new JButton();
        removeStudentBtn = new JButton();
        contentPanel = new JPanel();
        studentsPanel = new JPanel();
        jScrollPane3 = new JScrollPane();
        studentList = new JList<String>();
        relPanel = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        studentName = new JTextField();
        jScrollPane4 = new JScrollPane();
        relationshipList = new JList<String>();
        newRelationshipBtn = new JButton();
        removeRelationshipBtn = new JButton();
        jPanel5 = new JPanel();
        relationshipName = new JLabel();
        relationshipSlider = new JSlider();
        anywhereBtn = new JRadioButton();
        frontBtn = new JRadioButton();
        backBtn = new JRadioButton();
        ability = new JSlider();
        jLabel7 = new JLabel();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        newMenu = new JMenuItem();
        jSeparator3 = new JSeparator();
        openMenu = new JMenuItem();
        saveMenu = new JMenuItem();
        saveAsMenu = new JMenuItem();
        jSeparator4 = new JSeparator();
        importMenuItem = new JMenuItem();
        printMenu = new JMenuItem();
        jSeparator2 = new JSeparator();
        JMenuItem exitMenuItem = new JMenuItem();
        optionsMenu = new JMenu();
        soundMenuItem = new JCheckBoxMenuItem();
        jSeparator7 = new JPopupMenu.Separator();
        frontAtTopMenuItem = new JRadioButtonMenuItem();
        frontAtBottomMenuItem = new JRadioButtonMenuItem();
        jSeparator8 = new JPopupMenu.Separator();
        generateDemoDataMenuItem = new JMenuItem();
        JMenu helpMenu = new JMenu();
        introMenuItem = new JMenuItem();
        helpMenuItem = new JMenuItem();
        jMenuItem1 = new JMenuItem();
        websiteMenu = new JMenuItem();
        jSeparator5 = new JSeparator();
        updatesMenuItem = new JMenuItem();
        jSeparator6 = new JSeparator();
        JMenuItem aboutMenuItem = new JMenuItem();
        JMenu purchaseMenu = new JMenu();
        websitePurchaseMenu = new JMenuItem();
        enterKeyMenu = new JMenuItem();
        jDesktopPane1 = new JDesktopPane();
        jSeparator1 = new JSeparator();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        buttonGroup4 = new ButtonGroup();
        jProgressBar1 = new JProgressBar();
        statusPanel = new JPanel();
        status = new JLabel();
        toolBar = new JToolBar();
        studentsToolBtn = new JButton();
        plansToolBtn = new JButton();
        jLabel1 = new JLabel();
        jPopupMenu1 = new JPopupMenu();

        // The main panel's preferred size matters only until the constructor sets the frame to the
        // option window size.
        mainPanel.setMinimumSize(new Dimension(400, 400));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new Dimension(700, 700));

        panels.setName("panels"); // NOI18N
        // CardLayout holds the plans and students cards. showCard switches between them by the
        // names given when they are added.
        panels.setLayout(new CardLayout());

        plansP.setName("plansP"); // NOI18N

        controlPanel.setName("controlPanel"); // NOI18N

        // Resources here are looked up under TermitesView's own resource map. The constructor uses
        // the same map for the status bar keys.
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(TermitesView.class);
        generateBtn.setIcon(resourceMap.getIcon("generateBtn.icon")); // NOI18N
        generateBtn.setText(resourceMap.getString("generateBtn.text")); // NOI18N
        generateBtn.setName("generateBtn"); // NOI18N
        generateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateBtnActionPerformed(evt);
            }
        });

        // Relationship checking starts switched on and the ability and line-of-sight checks start
        // off. startGeneratingPlan copies these three states into the room.
        relationshipsCheck.setSelected(true);
        relationshipsCheck.setText(resourceMap.getString("relationshipsCheck.text")); // NOI18N
        relationshipsCheck.setActionCommand(resourceMap.getString("relationshipsCheck.actionCommand")); // NOI18N
        relationshipsCheck.setName("relationshipsCheck"); // NOI18N

        abilityCheck.setText(resourceMap.getString("abilityCheck.text")); // NOI18N
        abilityCheck.setName("abilityCheck"); // NOI18N
        // The ability check reacts to hovering, not to clicking. Entering shows the ability
        // overlay on the plan and leaving hides it.
        abilityCheck.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                abilityCheckMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                abilityCheckMouseExited(evt);
            }
        });

        lineOfSightCheck.setText(resourceMap.getString("lineOfSightCheck.text")); // NOI18N
        lineOfSightCheck.setName("lineOfSightCheck"); // NOI18N

        GroupLayout controlLayout = new GroupLayout(controlPanel);
        controlPanel.setLayout(controlLayout);
        controlLayout.setHorizontalGroup(
            controlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(controlLayout.createSequentialGroup()
                .addContainerGap()
                .add(generateBtn, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(relationshipsCheck)
                .add(18, 18, 18)
                .add(abilityCheck)
                .add(18, 18, 18)
                .add(lineOfSightCheck)
                .addContainerGap(405, Short.MAX_VALUE))
        );
        controlLayout.setVerticalGroup(
            controlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(controlLayout.createSequentialGroup()
                .addContainerGap()
                .add(controlLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(generateBtn)
                    .add(relationshipsCheck)
                    .add(abilityCheck)
                    .add(lineOfSightCheck))
                .addContainerGap())
        );

        planPanel.setName("planPanel"); // NOI18N

        // Zero sizes let the group layout alone decide how big the scroll pane is.
        planScroll.setMaximumSize(new Dimension(0, 0));
        planScroll.setMinimumSize(new Dimension(0, 0));
        planScroll.setName("planScroll"); // NOI18N
        planScroll.setPreferredSize(new Dimension(0, 0));

        planTable.setBackground(resourceMap.getColor("planTable.background")); // NOI18N
        planTable.setFont(resourceMap.getFont("planTable.font")); // NOI18N
        // A 4 by 4 placeholder model. updatePlanDisplay replaces it with one built from the room
        // before the window is shown.
        planTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        planTable.setGridColor(resourceMap.getColor("planTable.gridColor")); // NOI18N
        planTable.setName("planTable"); // NOI18N
        // Overridden by resizePlan, which sets Options.CELL_HEIGHT each time the model is
        // replaced.
        planTable.setRowHeight(37);
        planScroll.setViewportView(planTable);

        GroupLayout planLayout = new GroupLayout(planPanel);
        planPanel.setLayout(planLayout);
        planLayout.setHorizontalGroup(
            planLayout.createParallelGroup(GroupLayout.LEADING)
            .add(planScroll, GroupLayout.DEFAULT_SIZE, 819, Short.MAX_VALUE)
        );
        planLayout.setVerticalGroup(
            planLayout.createParallelGroup(GroupLayout.LEADING)
            .add(planScroll, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
        );

        sizePanel.setName("sizePanel"); // NOI18N

        roomLength.setHorizontalAlignment(JTextField.CENTER);
        roomLength.setText(resourceMap.getString("roomLength.text")); // NOI18N
        roomLength.setName("roomLength"); // NOI18N
        // Enter in either size field applies the width and length at once, the same as the update
        // button.
        roomLength.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                roomLengthKeyPressed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        roomWidth.setHorizontalAlignment(JTextField.CENTER);
        roomWidth.setText(resourceMap.getString("roomWidth.text")); // NOI18N
        roomWidth.setName("roomWidth"); // NOI18N
        roomWidth.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                roomWidthKeyPressed(evt);
            }
        });

        updatePlanBtn.setText(resourceMap.getString("updatePlanBtn.text")); // NOI18N
        updatePlanBtn.setName("updatePlanBtn"); // NOI18N
        updatePlanBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updatePlanBtnActionPerformed(evt);
            }
        });

        clearPlanBtn.setText(resourceMap.getString("clearPlanBtn.text")); // NOI18N
        clearPlanBtn.setName("clearPlanBtn"); // NOI18N
        clearPlanBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearPlanBtnActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        progressBar.setName("progressBar"); // NOI18N

        energyL.setFont(resourceMap.getFont("energyL.font")); // NOI18N
        energyL.setForeground(resourceMap.getColor("energyL.foreground")); // NOI18N
        energyL.setText(resourceMap.getString("energyL.text")); // NOI18N
        energyL.setToolTipText(resourceMap.getString("energyL.toolTipText")); // NOI18N
        energyL.setName("energyL"); // NOI18N

        GroupLayout sizeLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizeLayout);
        sizeLayout.setHorizontalGroup(
            sizeLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sizeLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(roomWidth, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .add(4, 4, 4)
                .add(jLabel3)
                .add(4, 4, 4)
                .add(roomLength, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(updatePlanBtn, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(clearPlanBtn, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 302, Short.MAX_VALUE)
                .add(energyL)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        sizeLayout.setVerticalGroup(
            sizeLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sizeLayout.createSequentialGroup()
                .addContainerGap()
                .add(sizeLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(sizeLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(roomWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel2))
                    .add(sizeLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(jLabel3))
                    .add(roomLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sizeLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(sizeLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(energyL)
                            .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(sizeLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(updatePlanBtn)
                            .add(clearPlanBtn)))))
        );

        // Gives the size fields and both buttons one shared height.
        sizeLayout.linkSize(new Component[] {clearPlanBtn, roomLength, roomWidth, updatePlanBtn}, GroupLayout.VERTICAL);

        GroupLayout plansLayout = new GroupLayout(plansP);
        plansP.setLayout(plansLayout);
        plansLayout.setHorizontalGroup(
            plansLayout.createParallelGroup(GroupLayout.LEADING)
            .add(controlPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(plansLayout.createSequentialGroup()
                .addContainerGap()
                .add(planPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .add(sizePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        plansLayout.setVerticalGroup(
            plansLayout.createParallelGroup(GroupLayout.LEADING)
            .add(plansLayout.createSequentialGroup()
                .add(controlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(planPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Registered under the name "plans". showCard and the toolbar buttons use that name.
        panels.add(plansP, "plans");

        studentsP.setName("studentsP"); // NOI18N

        feedback.setIcon(resourceMap.getIcon("feedback.icon")); // NOI18N
        feedback.setText(resourceMap.getString("feedback.text")); // NOI18N
        feedback.setName("feedback"); // NOI18N

        buttonPnl.setName("buttonPnl"); // NOI18N

        newStudentBtn.setIcon(resourceMap.getIcon("newStudentBtn.icon")); // NOI18N
        newStudentBtn.setText(resourceMap.getString("newStudentBtn.text")); // NOI18N
        newStudentBtn.setName("newStudentBtn"); // NOI18N
        // Tab from the new-student button goes straight to the name field.
        newStudentBtn.setNextFocusableComponent(studentName);
        newStudentBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newStudentBtnActionPerformed(evt);
            }
        });
        newStudentBtn.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                newStudentBtnKeyPressed(evt);
            }
        });

        removeStudentBtn.setIcon(resourceMap.getIcon("removeStudentBtn.icon")); // NOI18N
        removeStudentBtn.setText(resourceMap.getString("removeStudentBtn.text")); // NOI18N
        // Enabled only once updateView finds a current student.
        removeStudentBtn.setEnabled(false);
        removeStudentBtn.setName("removeStudentBtn"); // NOI18N
        removeStudentBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeStudentBtnActionPerformed(evt);
            }
        });
        removeStudentBtn.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                removeStudentBtnKeyPressed(evt);
            }
        });

        GroupLayout buttonLayout = new GroupLayout(buttonPnl);
        buttonPnl.setLayout(buttonLayout);
        buttonLayout.setHorizontalGroup(
            buttonLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonLayout.createSequentialGroup()
                .addContainerGap()
                .add(newStudentBtn)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(removeStudentBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        buttonLayout.setVerticalGroup(
            buttonLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonLayout.createSequentialGroup()
                .add(5, 5, 5)
                .add(buttonLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(newStudentBtn)
                    .add(removeStudentBtn)))
        );

        contentPanel.setName("contentPanel"); // NOI18N

        studentsPanel.setName("studentsPanel"); // NOI18N

        jScrollPane3.setMinimumSize(new Dimension(0, 0));
        jScrollPane3.setName("jScrollPane3"); // NOI18N
        jScrollPane3.setPreferredSize(new Dimension(0, 0));

        // Single selection, so studentListValueChanged loads exactly one student by its displayed
        // name.
        studentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        studentList.setName("studentList"); // NOI18N
        // Each selection change loads the chosen student. Model changes made by updateView clear
        // the selection, and the handler ignores that.
        studentList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                studentListValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(studentList);

        GroupLayout studentsLayout = new GroupLayout(studentsPanel);
        studentsPanel.setLayout(studentsLayout);
        studentsLayout.setHorizontalGroup(
            studentsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 183, Short.MAX_VALUE)
            .add(studentsLayout.createParallelGroup(GroupLayout.LEADING)
                .add(studentsLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        studentsLayout.setVerticalGroup(
            studentsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 453, Short.MAX_VALUE)
            .add(studentsLayout.createParallelGroup(GroupLayout.LEADING)
                .add(studentsLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)))
        );

        relPanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("relPanel.border.title"))); // NOI18N
        relPanel.setName("relPanel"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        studentName.setText(resourceMap.getString("studentName.text")); // NOI18N
        // Disabled until a student is current. updateView switches it together with the position
        // buttons.
        studentName.setEnabled(false);
        studentName.setName("studentName"); // NOI18N
        studentName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                studentNameActionPerformed(evt);
            }
        });
        studentName.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                studentNameFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                studentNameFocusLost(evt);
            }
        });
        // Only text changes from an input method are handled. The caret callback is left empty on
        // purpose.
        studentName.addInputMethodListener(new InputMethodListener() {
            public void inputMethodTextChanged(InputMethodEvent evt) {
                studentNameInputMethodTextChanged(evt);
            }
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        });
        studentName.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                studentNameKeyPressed(evt);
            }
        });

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        // Starts disabled with an empty model. updateView fills it from the current student's
        // relationships.
        relationshipList.setEnabled(false);
        relationshipList.setName("relationshipList"); // NOI18N
        relationshipList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                relationshipListValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(relationshipList);

        newRelationshipBtn.setIcon(resourceMap.getIcon("newRelationshipBtn.icon")); // NOI18N
        newRelationshipBtn.setText(resourceMap.getString("newRelationshipBtn.text")); // NOI18N
        newRelationshipBtn.setEnabled(false);
        newRelationshipBtn.setHorizontalAlignment(SwingConstants.LEFT);
        newRelationshipBtn.setName("newRelationshipBtn"); // NOI18N
        newRelationshipBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newRelationshipBtnActionPerformed(evt);
            }
        });

        removeRelationshipBtn.setIcon(resourceMap.getIcon("removeRelationshipBtn.icon")); // NOI18N
        removeRelationshipBtn.setText(resourceMap.getString("removeRelationshipBtn.text")); // NOI18N
        removeRelationshipBtn.setEnabled(false);
        removeRelationshipBtn.setHorizontalAlignment(SwingConstants.LEFT);
        removeRelationshipBtn.setName("removeRelationshipBtn"); // NOI18N
        removeRelationshipBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRelationshipBtnActionPerformed(evt);
            }
        });

        jPanel5.setBorder(BorderFactory.createTitledBorder(""));
        jPanel5.setName("jPanel5"); // NOI18N

        relationshipName.setFont(resourceMap.getFont("relationshipName.font")); // NOI18N
        relationshipName.setText(resourceMap.getString("relationshipName.text")); // NOI18N
        relationshipName.setName("relationshipName"); // NOI18N

        // The slider runs from -10 to 10, with ticks and labels every 10, so the labels read -10,
        // 0 and 10. initialize() sets the same range again.
        relationshipSlider.setMajorTickSpacing(10);
        relationshipSlider.setMaximum(10);
        relationshipSlider.setMinimum(-10);
        relationshipSlider.setMinorTickSpacing(10);
        relationshipSlider.setPaintLabels(true);
        relationshipSlider.setPaintTicks(true);
        relationshipSlider.setValue(0);
        relationshipSlider.setEnabled(false);
        relationshipSlider.setName("relationshipSlider"); // NOI18N
        relationshipSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                relationshipSliderStateChanged(evt);
            }
        });

        GroupLayout sliderPanelLayout = new GroupLayout(jPanel5);
        jPanel5.setLayout(sliderPanelLayout);
        sliderPanelLayout.setHorizontalGroup(
            sliderPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sliderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sliderPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(relationshipSlider, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                    .add(relationshipName))
                .addContainerGap())
        );
        sliderPanelLayout.setVerticalGroup(
            sliderPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, sliderPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(relationshipName, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(relationshipSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        anywhereBtn.setText(resourceMap.getString("anywhereBtn.text")); // NOI18N
        anywhereBtn.setName("anywhereBtn"); // NOI18N
        anywhereBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                anywhereBtnActionPerformed(evt);
            }
        });

        frontBtn.setText(resourceMap.getString("frontBtn.text")); // NOI18N
        frontBtn.setName("frontBtn"); // NOI18N
        frontBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frontBtnActionPerformed(evt);
            }
        });

        backBtn.setText(resourceMap.getString("backBtn.text")); // NOI18N
        backBtn.setName("backBtn"); // NOI18N
        backBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backBtnActionPerformed(evt);
            }
        });

        // Uses the default JSlider range of 0 to 100, with labelled ticks every 25 at 0, 25, 50,
        // 75 and 100. updateStudent passes the value on unchanged.
        ability.setMajorTickSpacing(25);
        ability.setPaintLabels(true);
        ability.setPaintTicks(true);
        ability.setValue(0);
        ability.setName("ability"); // NOI18N
        ability.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                abilityStateChanged(evt);
            }
        });

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        GroupLayout relLayout = new GroupLayout(relPanel);
        relPanel.setLayout(relLayout);
        relLayout.setHorizontalGroup(
            relLayout.createParallelGroup(GroupLayout.LEADING)
            .add(relLayout.createSequentialGroup()
                .addContainerGap()
                .add(relLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(relLayout.createSequentialGroup()
                        .add(110, 110, 110)
                        .add(studentName, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE))
                    .add(relLayout.createSequentialGroup()
                        .add(relLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel7)
                            .add(jLabel4)
                            .add(jLabel5))
                        .add(18, 18, 18)
                        .add(relLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(ability, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(relLayout.createSequentialGroup()
                                .add(frontBtn)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(backBtn)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(anywhereBtn))))
                    .add(jLabel6)
                    .add(relLayout.createSequentialGroup()
                        .add(153, 153, 153)
                        .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(relLayout.createSequentialGroup()
                        .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(relLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(removeRelationshipBtn)
                            .add(newRelationshipBtn))))
                .addContainerGap())
        );

        // Both relationship buttons share one width. The slider panel and the name field share
        // another.
        relLayout.linkSize(new Component[] {newRelationshipBtn, removeRelationshipBtn}, GroupLayout.HORIZONTAL);

        relLayout.linkSize(new Component[] {jPanel5, studentName}, GroupLayout.HORIZONTAL);

        relLayout.setVerticalGroup(
            relLayout.createParallelGroup(GroupLayout.LEADING)
            .add(relLayout.createSequentialGroup()
                .addContainerGap()
                .add(relLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(studentName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .add(20, 20, 20)
                .add(relLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(frontBtn)
                    .add(backBtn)
                    .add(anywhereBtn))
                .add(18, 18, 18)
                .add(relLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ability, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7))
                .add(18, 18, 18)
                .add(jLabel6)
                .add(relLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(relLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jScrollPane4))
                    .add(relLayout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(newRelationshipBtn)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(removeRelationshipBtn)))
                .addContainerGap(39, Short.MAX_VALUE))
        );

        GroupLayout contentLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentLayout);
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(GroupLayout.LEADING)
            .add(contentLayout.createSequentialGroup()
                .add(studentsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(relPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, contentLayout.createSequentialGroup()
                .add(contentLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(relPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(studentsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout studentsPLayout = new GroupLayout(studentsP);
        studentsP.setLayout(studentsPLayout);
        studentsPLayout.setHorizontalGroup(
            studentsPLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, studentsPLayout.createSequentialGroup()
                .add(buttonPnl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 485, Short.MAX_VALUE)
                .add(feedback)
                .addContainerGap())
            .add(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        studentsPLayout.setVerticalGroup(
            studentsPLayout.createParallelGroup(GroupLayout.LEADING)
            .add(studentsPLayout.createSequentialGroup()
                .addContainerGap()
                .add(studentsPLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(feedback)
                    .add(buttonPnl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Registered under the name "students", the card the constructor shows first.
        panels.add(studentsP, "students");

        GroupLayout mainLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainLayout);
        mainLayout.setHorizontalGroup(
            mainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panels, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
        );
        mainLayout.setVerticalGroup(
            mainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panels, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // The accelerators are Ctrl+N, Ctrl+O and Ctrl+S for New, Open and Save.
        newMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        newMenu.setText(resourceMap.getString("newMenu.text")); // NOI18N
        newMenu.setName("newMenu"); // NOI18N
        newMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newMenuActionPerformed(evt);
            }
        });
        fileMenu.add(newMenu);

        jSeparator3.setName("jSeparator3"); // NOI18N
        fileMenu.add(jSeparator3);

        openMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        openMenu.setText(resourceMap.getString("openMenu.text")); // NOI18N
        openMenu.setName("openMenu"); // NOI18N
        openMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openMenuActionPerformed(evt);
            }
        });
        fileMenu.add(openMenu);

        saveMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        saveMenu.setText(resourceMap.getString("saveMenu.text")); // NOI18N
        saveMenu.setName("saveMenu"); // NOI18N
        saveMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveMenuActionPerformed(evt);
            }
        });
        fileMenu.add(saveMenu);

        saveAsMenu.setText(resourceMap.getString("saveAsMenu.text")); // NOI18N
        saveAsMenu.setName("saveAsMenu"); // NOI18N
        saveAsMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAsMenuActionPerformed(evt);
            }
        });
        fileMenu.add(saveAsMenu);

        jSeparator4.setName("jSeparator4"); // NOI18N
        fileMenu.add(jSeparator4);

        importMenuItem.setText(resourceMap.getString("importMenuItem.text")); // NOI18N
        importMenuItem.setName("importMenuItem"); // NOI18N
        importMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(importMenuItem);

        printMenu.setText(resourceMap.getString("printMenu.text")); // NOI18N
        printMenu.setName("printMenu"); // NOI18N
        printMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printMenuActionPerformed(evt);
            }
        });
        fileMenu.add(printMenu);

        jSeparator2.setName("jSeparator2"); // NOI18N
        fileMenu.add(jSeparator2);

        // The actions come from methods marked @Action on this class. "quit" comes from the
        // application framework and "showAboutBox" is declared here.
        ActionMap actionMap = Application.getInstance(TermitesApp.class).getContext().getActionMap(TermitesView.class, this);
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenu"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        optionsMenu.setText(resourceMap.getString("optionsMenu.text")); // NOI18N
        optionsMenu.setName("optionsMenu"); // NOI18N

        // When checked, propertyChange plays a sound when generation finishes.
        soundMenuItem.setSelected(true);
        soundMenuItem.setText(resourceMap.getString("soundMenuItem.text")); // NOI18N
        soundMenuItem.setName("soundMenuItem"); // NOI18N
        optionsMenu.add(soundMenuItem);

        jSeparator7.setName("jSeparator7"); // NOI18N
        optionsMenu.add(jSeparator7);

        // Front at top starts selected. Its state is passed to createTableModel and chooses the
        // print header text.
        frontAtTopMenuItem.setSelected(true);
        frontAtTopMenuItem.setText(resourceMap.getString("frontAtTopMenuItem.text")); // NOI18N
        frontAtTopMenuItem.setName("frontAtTopMenuItem"); // NOI18N
        frontAtTopMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frontAtTopMenuItemActionPerformed(evt);
            }
        });
        optionsMenu.add(frontAtTopMenuItem);

        frontAtBottomMenuItem.setText(resourceMap.getString("frontAtBottomMenuItem.text")); // NOI18N
        frontAtBottomMenuItem.setName("frontAtBottomMenuItem"); // NOI18N
        frontAtBottomMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frontAtBottomMenuItemActionPerformed(evt);
            }
        });
        optionsMenu.add(frontAtBottomMenuItem);

        jSeparator8.setName("jSeparator8"); // NOI18N
        optionsMenu.add(jSeparator8);

        generateDemoDataMenuItem.setText(resourceMap.getString("generateDemoDataMenuItem.text")); // NOI18N
        generateDemoDataMenuItem.setToolTipText(resourceMap.getString("generateDemoDataMenuItem.toolTipText")); // NOI18N
        generateDemoDataMenuItem.setName("generateDemoDataMenuItem"); // NOI18N
        generateDemoDataMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateDemoDataMenuItemActionPerformed(evt);
            }
        });
        optionsMenu.add(generateDemoDataMenuItem);

        menuBar.add(optionsMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        introMenuItem.setText(resourceMap.getString("introMenuItem.text")); // NOI18N
        introMenuItem.setName("introMenuItem"); // NOI18N
        introMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                introMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(introMenuItem);

        helpMenuItem.setText(resourceMap.getString("helpMenuItem.text")); // NOI18N
        helpMenuItem.setName("helpMenuItem"); // NOI18N
        helpMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(helpMenuItem);

        jMenuItem1.setText(resourceMap.getString("jMenuItem1.text")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        helpMenu.add(jMenuItem1);

        websiteMenu.setText(resourceMap.getString("websiteMenu.text")); // NOI18N
        websiteMenu.setName("websiteMenu"); // NOI18N
        websiteMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                websiteMenuActionPerformed(evt);
            }
        });
        helpMenu.add(websiteMenu);

        jSeparator5.setName("jSeparator5"); // NOI18N
        helpMenu.add(jSeparator5);

        updatesMenuItem.setText(resourceMap.getString("updatesMenuItem.text")); // NOI18N
        updatesMenuItem.setName("updatesMenuItem"); // NOI18N
        updatesMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updatesMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(updatesMenuItem);

        jSeparator6.setName("jSeparator6"); // NOI18N
        helpMenu.add(jSeparator6);

        // setAction is called before setText, so the resource text replaces the action's own name.
        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setText(resourceMap.getString("aboutMenuItem.text")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // The purchase menu is added fourth, at index 3. updateUnlockStatus removes the bar's item
        // at that index once the product is unlocked.
        purchaseMenu.setForeground(resourceMap.getColor("purchaseMenu.foreground")); // NOI18N
        purchaseMenu.setText(resourceMap.getString("purchaseMenu.text")); // NOI18N
        purchaseMenu.setFont(resourceMap.getFont("purchaseMenu.font")); // NOI18N
        purchaseMenu.setName("purchaseMenu"); // NOI18N

        websitePurchaseMenu.setText(resourceMap.getString("websitePurchaseMenu.text")); // NOI18N
        websitePurchaseMenu.setName("websitePurchaseMenu"); // NOI18N
        websitePurchaseMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                websitePurchaseMenuActionPerformed(evt);
            }
        });
        purchaseMenu.add(websitePurchaseMenu);

        enterKeyMenu.setText(resourceMap.getString("enterKeyMenu.text")); // NOI18N
        enterKeyMenu.setName("enterKeyMenu"); // NOI18N
        enterKeyMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enterKeyMenuActionPerformed(evt);
            }
        });
        purchaseMenu.add(enterKeyMenu);

        // Adding order decides the indexes: file is 0, options 1, help 2 and purchase 3.
        menuBar.add(purchaseMenu);

        jDesktopPane1.setName("jDesktopPane1"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        jProgressBar1.setName("jProgressBar1"); // NOI18N

        statusPanel.setMinimumSize(new Dimension(0, 0));
        statusPanel.setName("statusPanel"); // NOI18N

        status.setFont(resourceMap.getFont("status.font")); // NOI18N
        status.setForeground(resourceMap.getColor("status.foreground")); // NOI18N
        status.setHorizontalAlignment(SwingConstants.RIGHT);
        status.setText(resourceMap.getString("status.text")); // NOI18N
        status.setName("status"); // NOI18N
        // Clicking the trial status text opens the unlock form.
        status.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                statusMouseClicked(evt);
            }
        });

        GroupLayout statusLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusLayout);
        statusLayout.setHorizontalGroup(
            statusLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, statusLayout.createSequentialGroup()
                .addContainerGap(329, Short.MAX_VALUE)
                .add(status, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        statusLayout.setVerticalGroup(
            statusLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, statusLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(status, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        toolBar.setRollover(true);
        toolBar.setName("toolBar"); // NOI18N

        studentsToolBtn.setIcon(resourceMap.getIcon("studentsToolBtn.icon")); // NOI18N
        studentsToolBtn.setText(resourceMap.getString("studentsToolBtn.text")); // NOI18N
        studentsToolBtn.setToolTipText(resourceMap.getString("studentsToolBtn.toolTipText")); // NOI18N
        studentsToolBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        studentsToolBtn.setName("studentsToolBtn"); // NOI18N
        studentsToolBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        studentsToolBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                studentsToolBtnActionPerformed(evt);
            }
        });
        toolBar.add(studentsToolBtn);

        plansToolBtn.setIcon(resourceMap.getIcon("plansToolBtn.icon")); // NOI18N
        plansToolBtn.setText(resourceMap.getString("plansToolBtn.text")); // NOI18N
        plansToolBtn.setToolTipText(resourceMap.getString("plansToolBtn.toolTipText")); // NOI18N
        plansToolBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        plansToolBtn.setName("plansToolBtn"); // NOI18N
        plansToolBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        plansToolBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                plansToolBtnActionPerformed(evt);
            }
        });
        toolBar.add(plansToolBtn);

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jPopupMenu1.setName("jPopupMenu1"); // NOI18N

        // Hands the built parts to FrameView, which places them in the application frame.
        this.setComponent(mainPanel);
        this.setMenuBar(menuBar);
        this.setStatusBar(statusPanel);
        this.setToolBar(toolBar);
    }// </editor-fold>

    /**
     * Asks for confirmation only when the class has students. An empty class is replaced straight
     * away.
     */
    private void newMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newMenuActionPerformed
        boolean proceed = true;
        if (models.getKlass().getStudents().size() > 0) {
            proceed = confirm();
        }
        if (proceed) {
            models.setFile(null);
            initialize();
        }
    }//GEN-LAST:event_newMenuActionPerformed

    /**
     * Always asks for a new file. The chosen file becomes the model's file, so a later Save writes
     * to it without asking.
     */
    private void saveAsMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveAsMenuActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(filePresenter.getFilter());
        int returnVal = fc.showSaveDialog(mainPanel);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // Adds the planner's extension through filePresenter before the file is stored. The
            // warning shows the resulting name.
            file = filePresenter.appendExtension(file);
            models.setFile(file);
            // The warning's answer is not used. The file stays set even after a failed save.
            if (!filePresenter.save()) {
                warning("The class could not be saved to " + file.getName(), "Save As");
            }
        }
    }//GEN-LAST:event_saveAsMenuActionPerformed

    private void purchase() {
        this.openBrowser("http://seatingplanner.example/purchase");
    }

    /**
     * The form works on piratePresenter directly. The status and menus are refreshed once the
     * modal form has closed.
     */
    private void unlock() {
        JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
        UnlockForm unlockForm = new UnlockForm(mainFrame, true, piratePresenter);
        unlockForm.setLocationRelativeTo(mainFrame);
        TermitesApp.getApplication().show(unlockForm);
        updateUnlockStatus();
    }

    /**
     * Sets three states. Unlocked clears the trial text and enables the file actions. Locked
     * within the trial shows the days left and enables them. Locked after expiry shows the
     * purchase text and disables open, save, save as, print and import.
     */
    private void updateUnlockStatus() {
        if (piratePresenter.isLocked() == false) {
            status.setText("");
            status.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            try {
                // Removes the bar's item at index 3, the purchase menu. This method runs again
                // after each generation and on each initialize(), when only 3 menus remain, so the
                // index is out of range. That exception is caught and logged.
                menuBar.remove(3);
                menuBar.validate();
            } catch (ArrayIndexOutOfBoundsException e) {
                logger.severe(e.toString());
            }
            saveAsMenu.setEnabled(true);
            saveMenu.setEnabled(true);
            openMenu.setEnabled(true);
            printMenu.setEnabled(true);
            importMenuItem.setEnabled(true);
        } else {
            status.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (piratePresenter.isExpired() == false) {
                // Counts down from a 14-day trial, so installation day 10 shows "4 days left". The
                // hand cursor shows that clicking the text opens the unlock form.
                status.setText("<html>" + (14 -
                        piratePresenter.installationDays()) +
                        " days left of your trial period</html>");
                saveAsMenu.setEnabled(true);
                saveMenu.setEnabled(true);
                openMenu.setEnabled(true);
                printMenu.setEnabled(true);
                importMenuItem.setEnabled(true);
            } else {
                status.setText("<html>Your trial period is over. <strong><font color='blue'>Time to purchase a licence key</font></strong></html>");
                saveAsMenu.setEnabled(false);
                saveMenu.setEnabled(false);
                openMenu.setEnabled(false);
                printMenu.setEnabled(false);
                importMenuItem.setEnabled(false);
            }
        }
    }

    /**
     * One click anywhere on the status label opens the unlock form, whatever the lock state.
     */
    private void statusMouseClicked(MouseEvent evt) {//GEN-FIRST:event_statusMouseClicked
        unlock();
    }//GEN-LAST:event_statusMouseClicked

    /**
     * One button both starts and stops generation. The running state is read from the model's
     * generator, not from the button text.
     */
    private void generateBtnActionPerformed(ActionEvent evt) {
        PlanGenerator planGenerator = models.getPlanGenerator();
        if (planGenerator.isRunning()) {
            stopGeneratingPlan();
        } else {
            startGeneratingPlan();
        }
    }

    /**
     * Sends the whole form to the presenter on every change. This includes the name text, the one
     * selected position, and the slider ability. It then redraws from the model so the list shows
     * the new name.
     */
    private void updateStudent() {
        String name = studentName.getText();
        // If no position button is selected, an empty position is passed on.
        String position = "";
        if (frontBtn.isSelected()) {
            position = Options.FRONT;
        } else if (backBtn.isSelected()) {
            position = Options.BACK;
        } else if (anywhereBtn.isSelected()) {
            position = Options.ANYWHERE;
        }
        int ability = this.ability.getValue();
        // The presenter writes to the model's current student. Setting a slider in updateView
        // calls this method again, and the nested updateView sets the same value. A slider does
        // not report an unchanged value, so the repeat stops there.
        studentsPresenter.update(name, position, ability);
        displayFeedback();
        updateView();
    }

    private void displayFeedback() {
    }

    /**
     * The name must be one of the two card names registered in initComponents.
     */
    private void showCard(String name) {
        CardLayout cl = (CardLayout) (panels.getLayout());
        cl.show(panels, name);
    }

    private void studentsToolBtnActionPerformed(ActionEvent evt) {
        showCard("students");
    }

    private void plansToolBtnActionPerformed(ActionEvent evt) {
        showCard("plans");
    }

    private void updatePlanBtnActionPerformed(ActionEvent evt) {
        changePlanSize();
    }

    /**
     * Both sizes must parse as whole numbers above zero. Zero and negative values throw the same
     * exception as bad text, so "0" by "12" leaves the room unchanged. The table is redrawn in
     * every case, but the text fields keep what the user typed.
     */
    private void changePlanSize() {
        try {
            int width = Integer.parseInt(roomWidth.getText());
            int length = Integer.parseInt(roomLength.getText());
            if (width <= 0 || length <= 0) {
                throw new NumberFormatException();
            }
            models.getKlass().getRoom().adjustSize(width, length);
        } catch (NumberFormatException e) {
            System.out.println("Invalid room size");
        } finally {
            // Runs whether or not the size was applied, so the table always matches the room.
            updatePlanDisplay();
        }
    }

    /**
     * The table model is rebuilt from the class each time, with the front-at-top option passed in.
     * Any change to the room therefore needs a call here to appear.
     */
    public void updatePlanDisplay() {
        planTable.setModel(klassPresenter.createTableModel(frontAtTopMenuItem.isSelected()));
        // A new model brings new columns at the default width, so the desk widths are set again.
        resizePlan();
    }

    /**
     * Fixes each column's minimum, maximum and preferred width to one cell width, so users cannot
     * drag the desks wider. With auto resize turned off, a room 10 desks wide is 10 cell widths
     * across.
     */
    private void resizePlan() {
        int deskWidth = Options.CELL_WIDTH;
        planTable.setRowHeight(Options.CELL_HEIGHT);
        TableColumnModel tcm = planTable.getColumnModel();
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            tcm.getColumn(i).setMinWidth(deskWidth);
            tcm.getColumn(i).setMaxWidth(deskWidth);
            tcm.getColumn(i).setPreferredWidth(deskWidth);
        }
        // Removing the column header shows the plan as a bare grid of desks.
        planScroll.setColumnHeader(null);
    }

    private void removeStudentBtnActionPerformed(ActionEvent evt) {
        removeStudentConfirm();
    }

    /**
     * A mouse click on any position button saves the form. setSelected from updateView does not
     * fire these action listeners.
     */
    private void backBtnActionPerformed(ActionEvent evt) {
        updateStudent();
    }

    private void frontBtnActionPerformed(ActionEvent evt) {
        updateStudent();
    }

    private void anywhereBtnActionPerformed(ActionEvent evt) {
        updateStudent();
    }

    /**
     * Nothing is written while the thumb is being dragged, only the final value. Nothing is
     * written when no relationship is current, which covers updateView resetting the slider to 0.
     */
    private void relationshipSliderStateChanged(ChangeEvent evt) {
        if (models.getCurrentRelationship() == null || relationshipSlider.getValueIsAdjusting()) {
            return;
        }
        int value = relationshipSlider.getValue();
        relationshipPresenter.update(value);
        displayFeedback();
    }

    /**
     * Deletes the current relationship only after confirmation, then redraws so the list and
     * slider clear.
     */
    private void removeRelationshipBtnActionPerformed(ActionEvent evt) {
        if (confirm()) {
            relationshipPresenter.delete();
            displayFeedback();
            updateView();
        }
    }

    /**
     * Nothing happens without a current student. The form lists only the people the presenter says
     * are eligible, and show() returns once the modal form closes.
     */
    private void newRelationshipBtnActionPerformed(ActionEvent evt) {
        Student student = models.getCurrentStudent();
        if (student != null) {
            String name = student.getName();
            List<Student> list = relationshipPresenter.getEligiblePeople();
            JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
            RelationshipForm newRelationshipForm = new RelationshipForm(mainFrame, true, list, name);
            newRelationshipForm.setLocationRelativeTo(mainFrame);
            TermitesApp.getApplication().show(newRelationshipForm);

            // On OK, the chosen student and value are stored as a relationship. On cancel, the
            // current relationship is reset so the slider is not left bound to an old one.
            if (newRelationshipForm.getReturnValue()) {
                relationshipPresenter.create(newRelationshipForm.getStudent(),
                        newRelationshipForm.getValue());
            } else {
                relationshipPresenter.reset();
            }
            displayFeedback();
            updateView();
        }
    }

    /**
     * Entries are looked up by their displayed name. The checks skip events from a drag in
     * progress and from a cleared selection, which also happens when updateView installs a new
     * model.
     */
    private void relationshipListValueChanged(ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting() && relationshipList.getSelectedIndex() != -1) {
            JList source = (JList) evt.getSource();
            String relationshipName = (String) source.getSelectedValue();
            relationshipPresenter.load(relationshipName);
            updateView();
        }
    }

    private void studentNameInputMethodTextChanged(InputMethodEvent evt) {
        updateStudent();
    }

    /**
     * Pressing Enter in the name field or changing text through an input method saves the form.
     */
    private void studentNameActionPerformed(ActionEvent evt) {
        updateStudent();
    }

    private void newStudentBtnActionPerformed(ActionEvent evt) {
        newStudent();
    }

    /**
     * Loads the chosen student by displayed name and clears the current relationship. Without
     * that, the relationship form would keep one from the previously selected student.
     */
    private void studentListValueChanged(ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting() && studentList.getSelectedIndex() != -1) {
            JList source = (JList) evt.getSource();
            String studentName = (String) source.getSelectedValue();
            studentsPresenter.load(studentName);
            relationshipPresenter.reset();
            updateView();
        }
    }

    /**
     * Empties the room through the model and redraws. The room size is kept.
     */
    private void clearPlanBtnActionPerformed(ActionEvent evt) {
        models.getKlass().getRoom().reset();
        updatePlanDisplay();
    }

    /**
     * The header names the front side from the orientation option, so the printout reads "Front of
     * room is at the top" or "... bottom". Printer failures are only logged.
     */
    private void printMenuActionPerformed(ActionEvent evt) {
        try {
            String s = "Front of room is at the ";
            if (frontAtTopMenuItem.isSelected()) {
                s = s + "top";
            } else {
                s = s + "bottom";
            }

            MessageFormat header = new MessageFormat(s);
            MessageFormat footer = new MessageFormat("Created using Termites Seating Chart Software from publisher.example");
            // Removes the table header before printing so it does not appear on the page.
            // FIT_WIDTH scales a wide room down to the page width.
            planTable.setTableHeader(null);
            planTable.print(JTable.PrintMode.FIT_WIDTH, header, footer);
        } catch (PrinterException ex) {
            logger.severe(ex.toString());
        }
    }

    private void websiteMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_websiteMenuActionPerformed
        this.openBrowser("http://seatingplanner.example");
    }//GEN-LAST:event_websiteMenuActionPerformed

    private void helpMenuItemActionPerformed(ActionEvent evt) {
        this.openBrowser("http://seatingplanner.example/help");
    }

    /**
     * Used by the menu and by the update thread, which passes a null event through invokeLater.
     * The box is built once and reused.
     */
    private void updatesMenuItemActionPerformed(ActionEvent evt) {
        if (updateBox == null) {
            JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
            updateBox = new TermitesUpdateBox(mainFrame, piratePresenter);
            updateBox.setLocationRelativeTo(mainFrame);
        }
        TermitesApp.getApplication().show(updateBox);
    }

    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        this.openBrowser("http://seatingplanner.example/support");
    }

    private void studentNameFocusGained(FocusEvent evt) {
    }

    /**
     * Leaving the name field commits it. An empty name deletes the student.
     */
    private void studentNameFocusLost(FocusEvent evt) {
        saveStudent();
    }

    private void saveStudent() {
        // Only fully empty text counts. A name of spaces is kept and saved as it is. The empty
        // case removes the student without asking, so a new student left unnamed disappears.
        if (studentName.getText().matches("")) {
            removeStudent();
        } else {
            updateStudent();
        }
    }

    private void newStudentBtnKeyPressed(KeyEvent evt) {
    }

    private void removeStudentBtnKeyPressed(KeyEvent evt) {
    }

    /**
     * Enter saves the current student and starts another one at once, which allows a class to be
     * typed in a row.
     */
    private void studentNameKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            saveStudent();
            newStudent();

        }
    }

    /**
     * Both size fields apply the size on Enter, as the update button does.
     */
    private void roomWidthKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            changePlanSize();
        }
    }

    private void roomLengthKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            changePlanSize();
        }
    }

    /**
     * Fills the model with demo data and redraws both cards, because both the students and the
     * room change.
     */
    private void generateDemoDataMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateDemoDataMenuItemActionPerformed
        klassPresenter.testData();
        updateView();
        updatePlanDisplay();
    }//GEN-LAST:event_generateDemoDataMenuItemActionPerformed

    private void enterKeyMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enterKeyMenuActionPerformed
        unlock();
    }//GEN-LAST:event_enterKeyMenuActionPerformed

    private void websitePurchaseMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_websitePurchaseMenuActionPerformed
        this.openBrowser("http://seatingplanner.example/purchase");
    }//GEN-LAST:event_websitePurchaseMenuActionPerformed

    /**
     * Imports into the current model without initialize(), so imported data joins the open class.
     * The file is set only for the load and cleared afterwards, so a later Save asks for a
     * destination instead of writing over the imported file.
     */
    private void importMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_importMenuItemActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(importPresenter.getFilter());
        int returnVal = fc.showOpenDialog(mainPanel);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            models.setFile(file);
            importPresenter.load();
            models.setFile(null);
            updateView();
            updatePlanDisplay();
        }

    }//GEN-LAST:event_importMenuItemActionPerformed

    /**
     * The orientation is read again in updatePlanDisplay, so redrawing is enough to flip the plan.
     */
    private void frontAtTopMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_frontAtTopMenuItemActionPerformed
        updateView();
        updatePlanDisplay();
    }//GEN-LAST:event_frontAtTopMenuItemActionPerformed

    private void frontAtBottomMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_frontAtBottomMenuItemActionPerformed
        updateView();
        updatePlanDisplay();
    }//GEN-LAST:event_frontAtBottomMenuItemActionPerformed

    private void introMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_introMenuItemActionPerformed
        this.displayIntro();
    }//GEN-LAST:event_introMenuItemActionPerformed

    /**
     * klassPresenter.models is the same object as models. The flag is read by the renderer when
     * the table is redrawn.
     */
    private void abilityCheckMouseEntered(MouseEvent evt) {//GEN-FIRST:event_abilityCheckMouseEntered
        klassPresenter.models.showAbilityOverlay = true;
        updatePlanDisplay();
        updateView();
    }//GEN-LAST:event_abilityCheckMouseEntered

    private void abilityCheckMouseExited(MouseEvent evt) {//GEN-FIRST:event_abilityCheckMouseExited
        klassPresenter.models.showAbilityOverlay = false;
        updatePlanDisplay();
        updateView();
    }//GEN-LAST:event_abilityCheckMouseExited

    /**
     * Each change of the ability slider is saved at once, including changes made from updateView.
     */
    private void abilityStateChanged(ChangeEvent evt) {//GEN-FIRST:event_abilityStateChanged
        updateStudent();
    }//GEN-LAST:event_abilityStateChanged

    /**
     * Deletes the model's current student and clears the relationship state that belonged to it.
     */
    private void removeStudent() {
        studentsPresenter.delete();
        relationshipPresenter.reset();
        displayFeedback();
        updateView();
    }

    /**
     * The remove button always asks for confirmation. Removal through an empty name does not.
     */
    private void removeStudentConfirm() {
        if (confirm()) {
            removeStudent();
        }
    }

    /**
     * Creates a student with an empty name, the anywhere position and ability 0, then moves the
     * focus to the name field. If the user leaves without typing, saveStudent removes it again.
     */
    private void newStudent() {
        studentsPresenter.create("", Options.ANYWHERE, 0);
        relationshipPresenter.reset();
        displayFeedback();
        updateView();
        studentName.requestFocusInWindow();
    }

    /**
     * The first save of an unnamed class asks for a file, then writes to it. Later saves write to
     * the same file without asking.
     */
    private void saveMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveMenuActionPerformed
        if (models.getFile() == null) {
            JFileChooser fc = new JFileChooser();
            fc.setFileFilter(filePresenter.getFilter());
            int returnVal = fc.showSaveDialog(mainPanel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();
                file = filePresenter.appendExtension(file);
                models.setFile(file);
            }
        }
        // A chooser cancelled above leaves no file, and nothing to report.
        if (!filePresenter.save() && models.getFile() != null) {
            warning("The class could not be saved to " + models.getFile().getName(), "Save");
        }
    }//GEN-LAST:event_saveMenuActionPerformed

    /**
     * initialize() runs before loading, so the file is read into a fresh model. The file is set on
     * that new model, because initialize() replaces models.
     */
    private void openMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openMenuActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(filePresenter.getFilter());
        int returnVal = fc.showOpenDialog(mainPanel);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // This discards the current class without confirmation once a file has been chosen.
            initialize();
            models.setFile(fc.getSelectedFile());
            if (!filePresenter.load()) {
                warning(fc.getSelectedFile().getName() + " could not be read", "Open");
                // Save then asks for a file, rather than writing the empty class over this one.
                models.setFile(null);
            }
            // Redraws in both outcomes, so a failed open still shows the empty class.
            updateView();
            updatePlanDisplay();
        }
    }//GEN-LAST:event_openMenuActionPerformed

    /**
     * Opens the address in the system browser. An IOException or a URISyntaxException is logged,
     * not shown to the user.
     */
    public void openBrowser(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException e) {
            logger.severe(e.toString());
        } catch (URISyntaxException e) {
            logger.severe(e.toString());
        }
    }

    /**
     * Switches every control that could change the room, the file or the checks while the
     * generator runs. generateBtn is not in the list, so it stays usable as the Stop button.
     */
    private void toggleRunningDisplay(boolean state) {
        roomWidth.setEnabled(state);
        roomLength.setEnabled(state);
        updatePlanBtn.setEnabled(state);
        clearPlanBtn.setEnabled(state);
        plansToolBtn.setEnabled(state);
        studentsToolBtn.setEnabled(state);
        saveAsMenu.setEnabled(state);
        saveMenu.setEnabled(state);
        openMenu.setEnabled(state);
        printMenu.setEnabled(state);
        newMenu.setEnabled(state);
        importMenuItem.setEnabled(state);
        optionsMenu.setEnabled(state);
        relationshipsCheck.setEnabled(state);
        abilityCheck.setEnabled(state);
        lineOfSightCheck.setEnabled(state);
        // Turning the controls back on would also enable the file actions, so the trial rules are
        // applied again afterwards. An expired trial leaves open, save, save as, print and import
        // disabled.
        if (state) {
            updateUnlockStatus();
        }
    }

    /**
     * Puts the button back to "Place Students" with its normal icon, unlocks the controls and
     * clears the wait cursors.
     */
    private void updateDisplayOnGeneratingComplete() {
        generateBtn.setText("Place Students");
        generateBtn.setIcon(getResourceMap().getIcon("generateBtn.icon"));
        toggleRunningDisplay(true);
        panels.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        toolBar.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void updateDisplayOnGeneratingBegin() {
        generateBtn.setText("Stop");
        generateBtn.setIcon(getResourceMap().getIcon("stopBtn.icon"));
        toggleRunningDisplay(false);
        panels.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        toolBar.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Stopping keeps the best room found so far instead of the room still being worked on.
     */
    private void stopGeneratingPlan() {
        PlanGenerator planGenerator = models.getPlanGenerator();
        planGenerator.stop();
        models.getKlass().setRoom(planGenerator.getBest());
        updateDisplayOnGeneratingComplete();
    }

    /**
     * With more students than desks, for example 28 students and 25 desks, the user is warned to
     * add 3 seats and may still continue. A room with no desks never starts, whatever the answer.
     */
    private void startGeneratingPlan() {
        boolean proceed = true;
        Klass klass = models.getKlass();
        Room room = klass.getRoom();
        int needsSeating = klass.getStudents().size() - room.getDesks().size();
        if (needsSeating > 0) {
            proceed = warning("There are not enough seats! Add " + needsSeating + " more.", "Generate");
        }
        // The three check states are copied into the room and the class is seeded before the
        // worker starts, so the generator reads the current settings.
        if (proceed == true && room.getDesks().size() > 0) {

            room.setLineOfSightCheck(lineOfSightCheck.isSelected());
            room.setAbilityCheck(abilityCheck.isSelected());
            room.setRelationshipCheck(relationshipsCheck.isSelected());
            klass.seedRoom();

            PlanGeneratorWorker worker = new PlanGeneratorWorker(models);
            // This view receives the worker's property changes in propertyChange.
            worker.addPropertyChangeListener(this);
            worker.execute();

            // The display switches to its running state after execute(), so the button now reads
            // Stop.
            updateDisplayOnGeneratingBegin();
        }
    }

    /**
     * Runs for each SwingWorker property event, which Swing delivers on the event thread. The bar
     * is updated from the generator's own progress, not from the event. The "state" event whose
     * new value prints as DONE ends the run.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        PlanGenerator planGenerator = models.getPlanGenerator();
        Klass klass = models.getKlass();
        this.progressBar.setValue(planGenerator.getProgress());
        if ("DONE".equals(String.valueOf(evt.getNewValue()))) {
            updateDisplayOnGeneratingComplete();
            if (soundMenuItem.isSelected()) {
                try {

                    // The sound is loaded as a resource next to TermitesApp. If it cannot be read,
                    // the error is printed and the run still completes.
                    InputStream in = TermitesApp.class.getResourceAsStream("resources/sounds/BEEP_FM.WAV");
                    AudioStream as = new AudioStream(in);
                    AudioPlayer.player.start(as);

                } catch (FileNotFoundException e) {
                    System.out.print(e);
                } catch (IOException e) {
                    System.out.print(e);
                }

            }
        }
        // At 100 the best room is shown. Otherwise the working room is shown whenever progress is
        // a multiple of PLAN_UPDATE_PERCENTAGE. With a step of 10, progress 30 shows the working
        // room and 37 keeps the room already shown. Progress 0 counts as a multiple.
        if (planGenerator.getProgress() == 100) {
            klass.setRoom(planGenerator.getBest());
        } else if (planGenerator.getProgress() % Options.PLAN_UPDATE_PERCENTAGE == 0) {
            klass.setRoom(planGenerator.getWorking());
        }
        updatePlanDisplay();
    }

    /**
     * Discards the whole model and builds every presenter on the new one, so all presenters keep
     * working on the same state. Everything below then resets the room, the table bindings, the
     * forms and the lock-dependent menus.
     */
    private void initialize() {
        models = new PresentationModel();
        klassPresenter = new KlassPresenter(models);
        studentsPresenter = new StudentPresenter(models);
        relationshipPresenter = new RelationshipPresenter(models);
        filePresenter = new FilePresenter(models);
        piratePresenter = new PiratePresenter(models);
        importPresenter = new ImportPresenter(models);

        // reset graphics
        klassPresenter.create(new Room(10, 10));
        // The size fields show 10 and 10 to match the 10 by 10 room just created.
        energyL.setText("0");
        roomWidth.setText("10");
        roomLength.setText("10");
        relationshipSlider.setMaximum(10);
        relationshipSlider.setMinimum(-10);
        updatePlanDisplay();
        planTable.setCellSelectionEnabled(true);
        planTable.setColumnSelectionAllowed(false);
        planTable.setRowSelectionAllowed(false);
        planTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The renderer and editor are created again because they hold the new presenter and model.
        // The old ones would draw and edit the discarded class.
        planTable.setDefaultRenderer(Object.class, new DeskRenderer(klassPresenter));
        planTable.setDefaultEditor(Object.class, new DeskEditor(models, this));
        // Auto resize is off so the fixed desk widths from resizePlan are kept and a wide room
        // scrolls sideways.
        planTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The listeners of an earlier call act on the discarded model, so they are removed first.
        planTable.removeMouseListener(popupListener);
        planTable.removeMouseListener(mouseOverListener);
        planTable.removeMouseMotionListener(mouseOverListener);
        // These are added only after the removals above. On the first call the fields are still
        // null, and removing a null listener does nothing.
        popupListener = new PopupListener(this, planTable, klassPresenter);
        planTable.addMouseListener(popupListener);
        mouseOverListener = new MouseOverListener(this, planTable, klassPresenter);
        planTable.addMouseMotionListener(mouseOverListener);
        planTable.addMouseListener(mouseOverListener);

        // student controls
        removeStudentBtn.setEnabled(false);

        // relationship controls
        newRelationshipBtn.setEnabled(false);
        removeRelationshipBtn.setEnabled(false);
        relationshipSlider.setEnabled(false);
        relationshipSlider.setValue(0);

        // student form
        newStudentBtn.setEnabled(true);
        studentName.setEnabled(false);
        relationshipList.setEnabled(false);
        frontBtn.setEnabled(false);
        backBtn.setEnabled(false);
        anywhereBtn.setEnabled(false);

        // clear student form
        studentName.setText("");
        // The anywhere button is selected by default, the same position newStudent gives a new
        // student.
        anywhereBtn.setSelected(true);
        relationshipList.setModel(new DefaultListModel<String>());
        relationshipName.setText("");
        relationshipSlider.setValue(0);

        // progress bar
        progressBar.setMinimum(0);
        // The bar's range of 0 to 100 matches the generator's progress, which propertyChange
        // copies in directly.
        progressBar.setMaximum(100);
        progressBar.setValue(0);
        progressBar.setStringPainted(false);

        // generate button
        generateBtn.setText("Place Students");

        // main panel
        panels.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // feedback icon
        feedback.setVisible(false);
        energyL.setVisible(false);

        // Makes the top and bottom orientation items exclusive, so exactly one of them decides the
        // plan's orientation.
        ButtonGroup group = new ButtonGroup();
        group.add(frontAtTopMenuItem);
        group.add(frontAtBottomMenuItem);

        // Locking here disables the file actions. updateUnlockStatus below then sets them from the
        // full trial state.
        if (piratePresenter.isLocked()) {
            openMenu.setEnabled(false);
            saveAsMenu.setEnabled(false);
            saveMenu.setEnabled(false);
            printMenu.setEnabled(false);
            importMenuItem.setEnabled(false);
        }

        updateUnlockStatus();

        updateView();
    }

    /**
     * Rebuilds the students card from the model. It installs a new student list, fills and enables
     * the form when a student is current, and clears and disables it when none is. It then fills
     * the relationship form from the current relationship name.
     */
    public void updateView() {
        Student student = models.getCurrentStudent();
        String relationshipName = models.getCurrentRelationship();
        Klass klass = models.getKlass();
        // A new list model clears the list's selection. The selection handler ignores the
        // resulting event with index -1.
        studentList.setModel(studentsPresenter.createStudentListModel());

        if (student != null) {
            studentName.setText(student.getName());

            // A position that matches none of the three options leaves the buttons as they were.
            String position = student.getPreferredPosition();
            if (position.equals(Options.FRONT)) {
                frontBtn.setSelected(true);
            } else if (position.equals(Options.BACK)) {
                backBtn.setSelected(true);
            } else if (position.equals(Options.ANYWHERE)) {
                anywhereBtn.setSelected(true);
            }
            // The ability is cast to int for the slider. Setting it calls back into updateStudent
            // through the change listener.
            ability.setValue((int) student.getAbility());

            // student controls
            removeStudentBtn.setEnabled(true);

            // student form
            studentName.setEnabled(true);
            frontBtn.setEnabled(true);
            backBtn.setEnabled(true);
            anywhereBtn.setEnabled(true);
            relationshipList.setEnabled(true);
            newRelationshipBtn.setEnabled(true);

            // The relationship list is rebuilt for this student, so switching students never shows
            // the previous student's list.
            relationshipList.setModel(relationshipPresenter.createRelationshipListModel(student));
        } else {
            // clear student form
            studentName.setText("");
            anywhereBtn.setSelected(true);

            // student controls
            removeStudentBtn.setEnabled(false);

            // student form
            studentName.setEnabled(false);
            frontBtn.setEnabled(false);
            backBtn.setEnabled(false);
            anywhereBtn.setEnabled(false);
            newRelationshipBtn.setEnabled(false);
            relationshipList.setEnabled(false);
            relationshipList.setModel(new DefaultListModel<String>());
        }

        // A null or empty name means no relationship is current. The slider is then reset to 0 and
        // disabled, and the slider handler ignores that reset.
        if (relationshipName != null && relationshipName.length() > 0) {
            this.relationshipName.setText(relationshipName);
            // Takes the stored value of the named relationship from the current student. Setting
            // the slider fires its handler, which writes the same value back.
            relationshipSlider.setValue(student.getRelationship(relationshipName));

            // relationship controls
            removeRelationshipBtn.setEnabled(true);
            relationshipSlider.setEnabled(true);
        } else {
            // clear relationship form
            this.relationshipName.setText("");
            relationshipSlider.setValue(0);

            // relationship controls
            removeRelationshipBtn.setEnabled(false);
            relationshipSlider.setEnabled(false);
        }

    }

    /**
     * show() must return only after the dialog closes, because the return status is read straight
     * away. Only RET_OK counts as confirmation. Closing the dialog any other way counts as no.
     */
    private boolean confirm() {
        JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
        ConfirmDialog confirmDialog = new ConfirmDialog(mainFrame, true);
        confirmDialog.setLocationRelativeTo(mainFrame);
        TermitesApp.getApplication().show(confirmDialog);
        if (confirmDialog.getReturnStatus() == ConfirmDialog.RET_OK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same rule as confirm(): RET_OK means proceed, anything else means stop.
     */
    private boolean warning(String message, String title) {
        JFrame mainFrame = TermitesApp.getApplication().getMainFrame();
        WarningDialog warningDialog = new WarningDialog(mainFrame, true, message, title);
        warningDialog.setLocationRelativeTo(mainFrame);
        TermitesApp.getApplication().show(warningDialog);
        // WarningDialog's status is compared with ConfirmDialog.RET_OK, so both dialogs must use
        // the same constant value for OK.
        if (warningDialog.getReturnStatus() == ConfirmDialog.RET_OK) {
            return true;
        } else {
            return false;
        }
    }
    // Variables declaration//GEN-BEGIN:variables
    private JSlider ability;
    private JCheckBox abilityCheck;
    private JRadioButton anywhereBtn;
    private JRadioButton backBtn;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private ButtonGroup buttonGroup4;
    private JPanel buttonPnl;
    private JButton clearPlanBtn;
    private JPanel contentPanel;
    private JPanel controlPanel;
    private JLabel energyL;
    private JMenuItem enterKeyMenu;
    private JLabel feedback;
    private JRadioButtonMenuItem frontAtBottomMenuItem;
    private JRadioButtonMenuItem frontAtTopMenuItem;
    private JRadioButton frontBtn;
    private JButton generateBtn;
    private JMenuItem generateDemoDataMenuItem;
    private JMenuItem helpMenuItem;
    private JMenuItem importMenuItem;
    private JMenuItem introMenuItem;
    private JDesktopPane jDesktopPane1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JMenuItem jMenuItem1;
    private JPanel jPanel5;
    private JPopupMenu jPopupMenu1;
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JPopupMenu.Separator jSeparator7;
    private JPopupMenu.Separator jSeparator8;
    private JCheckBox lineOfSightCheck;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JMenuItem newMenu;
    private JButton newRelationshipBtn;
    private JButton newStudentBtn;
    private JMenuItem openMenu;
    private JMenu optionsMenu;
    private JPanel panels;
    private JPanel planPanel;
    private JScrollPane planScroll;
    private JTable planTable;
    private JPanel plansP;
    private JButton plansToolBtn;
    private JMenuItem printMenu;
    private JProgressBar progressBar;
    private JPanel relPanel;
    /**
     * Holds the current student's relationship names as plain strings, which
     * relationshipListValueChanged reads back by cast.
     */
    private JList relationshipList;
    private JLabel relationshipName;
    private JSlider relationshipSlider;
    private JCheckBox relationshipsCheck;
    private JButton removeRelationshipBtn;
    private JButton removeStudentBtn;
    private JTextField roomLength;
    private JTextField roomWidth;
    private JMenuItem saveAsMenu;
    private JMenuItem saveMenu;
    private JPanel sizePanel;
    private JCheckBoxMenuItem soundMenuItem;
    private JLabel status;
    private JPanel statusPanel;
    private JList studentList;
    private JTextField studentName;
    private JPanel studentsP;
    private JPanel studentsPanel;
    private JButton studentsToolBtn;
    private JToolBar toolBar;
    private JButton updatePlanBtn;
    private JMenuItem updatesMenuItem;
    private JMenuItem websiteMenu;
    private JMenuItem websitePurchaseMenu;
    // End of variables declaration//GEN-END:variables

    private final Timer messageTimer;
    /**
     * Advances busyIconIndex while a task runs. It is started and stopped by the task monitor
     * listener.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Fifteen frames, loaded from resource keys numbered 0 to 14 in the constructor.
     */
    private final Icon[] busyIcons = new Icon[15];
    private int busyIconIndex = 0;

    /**
     * Both dialogs are created on first use and kept, so later calls show the same window again.
     */
    private JDialog aboutBox;
    private JDialog updateBox;
}
