package css.core.util;

import css.core.screens.tools.StatusBarListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import pnm.ui.MultilineLabel;
import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Modal dialog that lists an optional intro text, a column of actions, an optional hidden Details
 * text and an outro text, with a row of Ok/Yes/No/Cancel buttons below. Every component is placed
 * by absolute coordinates that are summed up through SizeInfo, and the dialog is reset after each
 * showing so the same instance can be reused.
 */
public class InformationScreen extends JDialog implements CssConstants, ActionListener, WindowListener
{
  private static final String FILE = "InformationScreen";

  /** Названия окна начального экрана */
  private static final String STR_WINDOW_NAME = "Information";

  /**
   * Fixed serial version: changing it makes older serialized forms of this dialog unreadable.
   */
  private static final long serialVersionUID = 0L;

  private static final String CONFIRMATION_POPUP = "Confirmation";
  private static final String PROCESSING_REQUESTS_POPUP = "Processing requests";
  private static final String INFORMATION_POPUP = "Information";
  private static final String ERROR_POPUP = "Error";

  // Типы иконок в окне сообщений
  public static final String ERROR_TYPE = "OptionPane.errorIcon";
  public static final String WARNING_TYPE = "OptionPane.warningIcon";
  public static final String QUESTION_TYPE = "OptionPane.questionIcon";
  public static final String INFORMATION_TYPE = "OptionPane.informationIcon";


  /** Строка состояния */
  private UIStatusBar m_statusBar = null;
  private StatusBarListener m_statusBarListener = null;

  /** Панель с действиями */
  private JPanel m_oActionPanel = new JPanel();

  /** Панель с кнопками */
  private JPanel m_oButtonPanel = new JPanel();

  /** Панель с иконкой */
  private JPanel m_oIconPanel = new JPanel();

  /** Кнопка Ok */
  private JButton m_buttonOk = new JButton();

  /** Кнопка Cancel */
  private JButton m_buttonCancel = new JButton();

  /** Кнопка Yes */
  private JButton m_buttonYes = new JButton();

  /** Кнопка No */
  private JButton m_buttonNo = new JButton();

  /** Кнопка Details. Используем просто как дополнительный способ отображения текстов операций */
  private JButton m_buttonDetails = new JButton();

  /** Названия кнопок */
  private static final String strNameButtonOk = "Ok";
  private static final String strNameButtonCancel = "Cancel";
  private static final String strNameButtonYes = "Yes";
  private static final String strNameButtonNo = "No";
  private static final String strNameButtonShowDetails = "Details >>";
  private static final String strNameButtonHideDetails = "<< Details";

  /** Доступность кнопок */
  private boolean m_bEnableButtonOk = true;
  private boolean m_bEnableButtonCancel = true;
  private boolean m_bEnableButtonYes = true;
  private boolean m_bEnableButtonNo = true;

  // Номера кнопок
  /** Отсутствие кнопок */
  public static final int BUTTON_FLAG_NONE = 0;
  /** Кнопка Ok */
  public static final int BUTTON_FLAG_OK = 1;
  /** Кнопка Cancel */
  public static final int BUTTON_FLAG_CANCEL = 2;
  /** Кнопка Yes */
  public static final int BUTTON_FLAG_YES = 4;
  /** Кнопка No */
  public static final int BUTTON_FLAG_NO = 8;
  /** Все кнопки */
  public static final int BUTTON_FLAG_ALL = BUTTON_FLAG_OK | BUTTON_FLAG_CANCEL | BUTTON_FLAG_YES | BUTTON_FLAG_NO;

  /** Варианты состояния действия */
  public static final int ACTION_STATE_NONE = 1;
  public static final int ACTION_STATE_FAIL = 2;
  public static final int ACTION_STATE_PASS = 3;
  public static final int ACTION_STATE_WORK = 4;

  /** Варианты результата действия */
  public static final int ACTION_RESULT_FAIL = 1;
  public static final int ACTION_RESULT_PASS = 2;

  /** Номер действия по умолчанию */
  public static final int DEFAULT_ACTION_NUMER = -1;


  /** Набор кнопок диалогового окна */
  private int m_nButtonFlag = BUTTON_FLAG_OK;
  /** Номер нажатой кнопки */
  private int m_nPressedButton = 0;

  /** Номер текущего действия */
  private int m_nCurrentAction = DEFAULT_ACTION_NUMER;

  /** Признак резервирования места под текст результата действия */
  private boolean m_bShowReservedSpace = false;

  /** Ширина кнопки Details */
  public static final int DETAILS_BUTTON_WIDTH = 90;
  /** Ширина кнопки (стандартного размера) */
  public static final int BUTTON_WIDTH = 80;
  /** Высота кнопки (стандартного размера) */
  public static final int BUTTON_HEIGHT = 24;

  /** Минимальнай ширина элемента вывода текста действия */
  public static final int ACTION_MIN_WIDTH = 160;
  /** Минимальная высота элемента вывода текста действия */
  public static final int ACTION_MIN_HEIGHT = 16;
  /** Максимальная ширина элемента вывода текста действия */
  public static final int ACTION_MAX_WIDTH = 640;
  /** Максимальная высота элемента вывода текста действия */
  public static final int ACTION_MAX_HEIGHT = 160;

  /** Минимальный размер элемента вывода текста действия */
  private Dimension m_actionMinSize = new Dimension(ACTION_MIN_WIDTH, ACTION_MIN_HEIGHT);

  /** Максимальнай размер элемента вывода текста действия */
  private Dimension m_actionMaxSize = new Dimension(ACTION_MAX_WIDTH, ACTION_MAX_HEIGHT);

  /** Изображение - действие не началось */
  private final ImageIcon m_imageStateNone = null;

  /** Изображение - действие неудачно завершилось */
  private final ImageIcon m_imageStateFail = new ImageIcon("images/state_fail.gif");

  /** Изображение - действие удачно завершилось */
  private final ImageIcon m_imageStatePass = new ImageIcon("images/state_pass.gif");

  /** Изображение - выполняется действие */
  private final ImageIcon m_imageStateWork = new ImageIcon("images/state_work.gif");

  /** Ширина пометки на экране */
  private final int m_nMarkWidth = 16;

  /** Высота пометки на экране */
  private final int m_nMarkHeight = 16;

  /** Массив с текстами действий в начальном состоянии */
  private String[] m_strActionInfoTexts = null;

  /** Массив с текстами неудачного завершения действий */
  private String[] m_strActionFailTexts = null;

  /** Массив с текстами удачного завершения действий */
  private String[] m_strActionPassTexts = null;

  /** Массив состояний действий */
  private int[] m_nActionState = null;

  /** Массив меток для индикатора состояния действия */
  private JLabel[] m_labelActionState = null;

  /** Массив меток для вывода текста действий в начальном состоянии */
  private MultilineLabel[] m_labelActionInfo = null;

  /** Массив меток для вывода текстов неудачного завершения действий */
  private MultilineLabel[] m_labelActionFail = null;

  /** Массив меток для вывода текстов удачного завершения действий */
  private MultilineLabel[] m_labelActionPass = null;

  // Строка с текстом вступительного действия
  private String m_strIntroActionText = "Intro";

  // Строка с текстом заключительного действия
  private String m_strOutroActionText = "Outro";

  // Строка с текстом скрываемого действия (обычно вызываемый по кнопке Details)
  private String m_strDetailsActionText = "Details";

  // Метка с текстом вступительного действия
  private MultilineLabel m_labelIntroAction = new MultilineLabel();

  // Метка с текстом заключительного действия
  private MultilineLabel m_labelOutroAction = new MultilineLabel();

  // Метка с текстом скрываемого действия
  private MultilineLabel m_labelDetailsAction = new MultilineLabel();

  /** Иконка диалогового окна */
  private Icon m_oIcon = null;

  /** Атрибут: показывать диалоговое окно в swing-потоке */
  private boolean m_bShowInSwingThread = false;

  /** Установить атрибут m_bShowInSwingThread */
  public void setShowInSwingThread(boolean bShow_)
  {
    Audit.audit(1009, FILE, "Enter setShowInSwingThread method");
    m_bShowInSwingThread = bShow_;
    Audit.audit(1010, FILE, "Exit setShowInSwingThread method");
  }

  /** Получить атрибут m_bShowInSwingThread */
  public boolean getShowInSwingThread()
  {
    Audit.audit(1009, FILE, "Enter getShowInSwingThread method");
    Audit.audit(1010, FILE, "Exit getShowInSwingThread method");
    return m_bShowInSwingThread;
  }

  /**
   * Конструктор
   */
  public InformationScreen()
  {
    // Owned by the main application window and modal, so setVisible(true) blocks the caller until
    // the dialog is hidden.
    super(EngineUtilities.getMainApplicationWindow(), STR_WINDOW_NAME, true);
    Audit.audit(1009, FILE, "Enter constructor method");

    initScreen();

    Audit.audit(1010, FILE, "Exit constructor method");
  }

  /**
   * Конструктор
   * @param owner_
   */
  public InformationScreen(JDialog owner_)
  {
    super(owner_, STR_WINDOW_NAME, true);
    Audit.audit(1009, FILE, "Enter constructor method");

    initScreen();

    Audit.audit(1010, FILE, "Exit constructor method");
  }

  /**
   * Установки окна
   */
  private void initScreen()
  {
    Audit.audit(1009, FILE, "Enter initScreen()");

    // With no layout manager, every component needs its own setLocation/setSize; the panel and
    // window sizes come only from the SizeInfo sums.
    getContentPane().setLayout(null);

    // Устанавливаем, чтобы нельзя было менять размеры окна
    setModal(true);
    setResizable(false);
    addWindowListener(this);
    // Closing the window does nothing by itself; windowClosing turns it into a button press, or
    // leaves the window open.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    // initScreen runs after every showing in buildScreen, so each of these settings lasts for one
    // showing only and must be set again before the next one.
    m_bEnableButtonOk = true;
    m_bEnableButtonCancel = true;
    m_bEnableButtonYes = true;
    m_bEnableButtonNo = true;

    m_nButtonFlag = BUTTON_FLAG_OK;

    m_nCurrentAction = DEFAULT_ACTION_NUMER;
    m_bShowReservedSpace = false;

    m_actionMinSize = new Dimension(ACTION_MIN_WIDTH, ACTION_MIN_HEIGHT);

    m_actionMaxSize = new Dimension(ACTION_MAX_WIDTH, ACTION_MAX_HEIGHT);

    m_strActionInfoTexts = null;
    m_strActionFailTexts = null;
    m_strActionPassTexts = null;
    m_nActionState = null;
    m_labelActionState = null;
    m_labelActionInfo = null;
    m_labelActionFail = null;
    m_labelActionPass = null;

    // After this, intro, outro and details are absent until the matching init method is called.
    m_strIntroActionText = null;
    m_strOutroActionText = null;
    m_strDetailsActionText = null;

    // No icon means no icon panel: the action panel then starts at the left margin.
    m_oIcon = null;

    Audit.audit(1010, FILE, "Exit initScreen()");
  }

  /**
   * Построить все поля диалогового окна
   */
  public int buildScreen()
  {
    Audit.audit(1009, FILE, "Enter buildScreen()");

    try
    {
      createScreen(true);

      // Clears the result of an earlier showing before the new one starts.
      m_nPressedButton = 0;

      // Действие в процессе выполнения
      setActionState(m_nCurrentAction, ACTION_STATE_WORK);

      // Wakes any thread waiting on this object's monitor. This must happen before setVisible,
      // because the modal call does not return until the dialog is hidden.
      synchronized (this)
      {
        notifyAll();
      }

      // Blocks here until pressedOk/Cancel/Yes/No hides the dialog.
      setVisible(true);

      // Resets settings for the next showing. m_nPressedButton is kept, so the result read below
      // is still the one from this showing.
      initScreen();
    }
    catch(Exception oExc)
    {
      Audit.audit(1001, FILE, "Fatal exception buildScreen()");
      // Waiters are also released when building fails, so they are not left blocked.
      synchronized (this)
      {
        notifyAll();
      }
    }

    int nPressedButton = getPressedButton();
    Audit.audit(1010, FILE, "Exit buildScreen(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }

  /**
   * Создать и разместить все панели диалогового окна
   * @param setPosition расположить окно по центру экрана
   */
  private void createScreen(boolean setPosition)
  {
    Audit.audit(1009, FILE, "Enter createScreen()");

    getContentPane().removeAll();

    // Создаем габаритные размеры верхней панели и задаем величину отступов
    SizeInfo oTopSize = new SizeInfo(10, 10, 10, 10, 8, 4);
    // Создаем габаритные размеры средней панели и задаем величину отступов
    SizeInfo oCenterSize = new SizeInfo(10, 10, 10, 10, 8, 4);
    // Создаем габаритные размеры нижней панели и задаем величину отступов
    SizeInfo oBottomSize = new SizeInfo(0, 0, 0, 0, 10, 10);
    // Создаем габаритные размеры всего диалогового окна и задаем величину отступов
    SizeInfo oScreenSize = new SizeInfo(10, 10, 10, 10, 10, 10);

    int nCurX = 0;
    int nCurY = 0;
    int nCurWidth = 0;
    int nCurHeight = 0;

    // Координаты левого верхнего угла диалогового окна
    nCurX = oScreenSize.getMarginLeft() - oScreenSize.getSpaceHor();
    nCurY = oScreenSize.getMarginTop() - oScreenSize.getSpaceVer();

    // Создаем статус бар
    m_statusBar = new UIStatusBar();
    m_statusBarListener = new StatusBarListener(m_statusBar);

    if (m_oIcon != null)
    {
      JLabel oLabel = new JLabel(m_oIcon);

      int nIconWidth = m_oIcon.getIconWidth();
      int nIconHeight = m_oIcon.getIconHeight();
      oLabel.setSize(new Dimension(nIconWidth, nIconHeight));
      m_oIconPanel = new JPanel();

      // Высчитываем и устанавливаем значения позиции и размера панели
      nCurX = oScreenSize.getMarginLeft();
      nCurY = nCurY + nCurHeight + oScreenSize.getSpaceVer();
      oTopSize.addElementSize(nCurX, nCurY, nIconWidth, nIconHeight);
      nCurWidth = nIconWidth;
      nCurHeight = oTopSize.getMaxHeight();
      m_oIconPanel.setLayout(null);
      m_oIconPanel.setLocation(nCurX, nCurY);
      m_oIconPanel.setSize(nCurWidth, nCurHeight);
      m_oIconPanel.add(oLabel);
      // Делаем панель видимой на диалоговом окне
      getContentPane().add(m_oIconPanel);

      // With an icon, the action panel gets no top margin and a 15-pixel left margin, and the
      // buttons are spaced 20 apart instead of 10.
      oCenterSize.setMarginTop(0);
      oCenterSize.setMarginLeft(15);
      oBottomSize.setSpaceHor(20);

      // Панель действий располагается справа от иконки, поэтому вертикальная позиция не сдвигается
      nCurY = 0;
      nCurHeight = 0;
      // Включаем панель в общие габаритные размеры окна
      oScreenSize.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
    }

    m_oActionPanel = new JPanel();

    // Добавляем все действия
    createElementsForActionPanel(m_oActionPanel, oCenterSize, m_statusBarListener);

    // Высчитываем и устанавливаем значения позиции и размера панели
    nCurX = oScreenSize.getMarginLeft();
    nCurY = nCurY + nCurHeight + oScreenSize.getSpaceVer();
    nCurWidth = oCenterSize.getMaxWidth();
    nCurHeight = oCenterSize.getMaxHeight();
    m_oActionPanel.setLayout(null);
    m_oActionPanel.setLocation(nCurX, nCurY);
    m_oActionPanel.setSize(nCurWidth, nCurHeight);
    // Делаем панель видимой на диалоговом окне
    getContentPane().add(m_oActionPanel);

    // Включаем панель в общие габаритные размеры окна
    oScreenSize.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

    m_oButtonPanel = new JPanel();

    // Добавляем все кнопки
    createElementsForButtonPanel(m_oButtonPanel, oBottomSize, m_statusBarListener);

    // Высчитываем и устанавливаем значения позиции и размера панели
    nCurX = oScreenSize.getMarginLeft();
    nCurY = nCurY + nCurHeight + oScreenSize.getSpaceVer();
    nCurWidth = oBottomSize.getMaxWidth();
    nCurHeight = oBottomSize.getMaxHeight();
    m_oButtonPanel.setLayout(null);
    m_oButtonPanel.setLocation(nCurX, nCurY);
    m_oButtonPanel.setSize(nCurWidth, nCurHeight);
    // Делаем панель видимой на диалоговом окне
    getContentPane().add(m_oButtonPanel);

    // Включаем панель в общие габаритные размеры окна
    oScreenSize.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

    // Centres the narrower of the action and button panels under the wider one. For example,
    // widths of 300 and 180 shift the narrower panel right by (300 - 180) / 2 = 60.
    int nSizeTopWidth = oCenterSize.getMaxWidth();
    int nSizeBottomWidth = oBottomSize.getMaxWidth();
    if (nSizeTopWidth < nSizeBottomWidth)
    {
      Point oPoint = m_oActionPanel.getLocation();
      oPoint.x = oPoint.x + (nSizeBottomWidth - nSizeTopWidth) / 2;
      m_oActionPanel.setLocation(oPoint);
    }
    else
    {
      Point oPoint = m_oButtonPanel.getLocation();
      oPoint.x = oPoint.x + (nSizeTopWidth - nSizeBottomWidth) / 2;
      m_oButtonPanel.setLocation(oPoint);
    }

    // Задаем размеры всего диалогового окна
    Dimension oPrefSize = new Dimension(oScreenSize.getMaxWidth(), oScreenSize.getMaxHeight());
    // The root pane's preferred size is set so that pack() sizes the window to the summed extents;
    // with a null layout, pack has nothing else to measure.
    getRootPane().setPreferredSize(oPrefSize);

    pack();

    if (setPosition)
    {
      // Centres on the screen only on the first build; rebuilds from the text setters pass false,
      // so a visible dialog does not jump.
      setLocationRelativeTo(null);
    }

    validate();
    Audit.audit(1010, FILE, "Exit createScreen()");
  }


  /**
   * Добаавить на правую панель действия
   * @param oRightPanel
   * @param oRightSizes
   * @param oStatusBarListener
   */
  private void createElementsForActionPanel(JPanel oRightPanel, SizeInfo oRightSizes, StatusBarListener oStatusBarListener)
  {
    Audit.audit(1009, FILE, "Enter createElementsForActionPanel()");
    int nCurX = 0;
    int nCurY = 0;
    int nCurWidth = 0;
    int nCurHeight = 0;
    Dimension appletSize = new Dimension(0, 0);

    // As in createScreen, x starts one spacing left of the margin; y starts at the top margin
    // itself.
    nCurX = oRightSizes.getMarginLeft() - oRightSizes.getSpaceHor();
    nCurY = oRightSizes.getMarginTop();

    // Null or empty texts produce no label and take no room.
    if (m_strIntroActionText != null && m_strIntroActionText.length() > 0)
    {
      // Выставляем дополнительный отступ в ширине иконки действия и свободное поле
      nCurX = oRightSizes.getMarginLeft() + ACTION_MIN_HEIGHT + oRightSizes.getSpaceHor();
      nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();
      m_labelIntroAction = new MultilineLabel();
      m_labelIntroAction.setText(m_strIntroActionText);
      m_labelIntroAction.setLocation(nCurX, nCurY);
      m_labelIntroAction.setMinMaxSize(m_actionMinSize, m_actionMaxSize);
      appletSize = m_labelIntroAction.getWrapSize();
      m_labelIntroAction.setNewSize(appletSize);
      nCurWidth = appletSize.width;
      nCurHeight = appletSize.height;
      oRightPanel.add(m_labelIntroAction);
      // Включаем компонент в общие габаритные размеры панели
      oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
    }

    if (m_strDetailsActionText != null && m_strDetailsActionText.length() > 0)
    {
      // Выставляем дополнительный отступ в ширине иконки действия и свободное поле
      nCurX = oRightSizes.getMarginLeft() + ACTION_MIN_HEIGHT + oRightSizes.getSpaceHor();
      nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();
      m_labelDetailsAction = new MultilineLabel();
      m_labelDetailsAction.setText(m_strDetailsActionText);
      m_labelDetailsAction.setLocation(nCurX, nCurY);
      m_labelDetailsAction.setMinMaxSize(m_actionMinSize, m_actionMaxSize);
      appletSize = m_labelDetailsAction.getWrapSize();

      // Spans the panel width measured so far, with height set to the wrapped text plus one
      // vertical spacing. pressedDetails moves the other elements by this height + 10 when the
      // label is shown or hidden.
      Dimension detailsSize = new Dimension(oRightSizes.getMaxWidth(), (int)(appletSize.getHeight() + oRightSizes.getSpaceVer()));
      m_labelDetailsAction.setNewSize(detailsSize);
      nCurWidth = appletSize.width;
      nCurHeight = appletSize.height;
      Border borderEtched = BorderFactory.createLoweredBevelBorder();
      m_labelDetailsAction.setBorder(borderEtched);
      // Hidden at first, but its size is still counted in the panel extents.
      m_labelDetailsAction.setVisible(false);
      oRightPanel.add(m_labelDetailsAction);
      // Включаем компонент в общие габаритные размеры панели
      oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

      nCurWidth = DETAILS_BUTTON_WIDTH;
      nCurHeight = BUTTON_HEIGHT;
      // Создаем кнопку и задаем ее вид
      m_buttonDetails = new JButton();
      m_buttonDetails.setText(strNameButtonShowDetails);
      // Right-aligned to the panel width accumulated so far, on the same row as the hidden details
      // text.
      m_buttonDetails.setLocation(oRightSizes.getMaxWidth() - DETAILS_BUTTON_WIDTH - oRightSizes.getMarginRight(), nCurY);
      m_buttonDetails.setSize(nCurWidth, nCurHeight);
      m_buttonDetails.setEnabled(true);
      // Добавляем обработчик
      m_buttonDetails.addActionListener(this);
      // Добавили кнопку на диалоговое окно
      oRightPanel.add(m_buttonDetails);
      // Only y is pushed down by the bottom margin, so the next element keeps some distance from
      // the button.
      nCurY += oRightSizes.getMarginBottom();
      // Включаем кнопки в общие габаритные размеры панели
      oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
    }

    // Local copies, so every array test below sees the same references during this build.
    String strActionInfoTexts[] = m_strActionInfoTexts;
    String strActionFailTexts[] = m_strActionFailTexts;
    String strActionPassTexts[] = m_strActionPassTexts;

    // каждое действие состоит из индикатора состояния и текста описания,
    // надписи сообщений об ошибке или выполнении не обязательны
    int i = 0;
    if (strActionInfoTexts != null && strActionInfoTexts.length > 0)
    {
      int nActionsNumber = strActionInfoTexts.length;
      // Label arrays are rebuilt each time, so earlier labels are dropped; states survive in
      // m_nActionState.
      m_labelActionState = new JLabel[nActionsNumber];
      m_labelActionInfo = new MultilineLabel[nActionsNumber];
      m_labelActionFail = new MultilineLabel[nActionsNumber];
      m_labelActionPass = new MultilineLabel[nActionsNumber];

      for(i = 0; i < nActionsNumber; i++)
      {
        int nCompQty = 0;
        nCurX = oRightSizes.getMarginLeft();
        // Each row starts below whatever was placed last, which may be the fail or pass text of
        // the row above.
        nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();
        nCurWidth = m_nMarkWidth;
        nCurHeight = m_nMarkHeight;

        m_labelActionState[i] = new JLabel();
        m_labelActionState[i].setLocation(nCurX, nCurY);
        m_labelActionState[i].setSize(nCurWidth, nCurHeight);
        // добавляем на панель
        oRightPanel.add(m_labelActionState[i]);
        // Включаем метку в общие габаритные размеры панели
        oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

        // The new mark label takes the stored state, so a rebuild keeps the pass, fail and running
        // icons.
        displayActionState(i, getActionState(i));

        // Сдвигаем позицию для следующего компонента
        nCurX = nCurX + nCurWidth + oRightSizes.getSpaceHor();

        m_labelActionInfo[i] = new MultilineLabel();
        m_labelActionInfo[i].setText(strActionInfoTexts[i]);
        m_labelActionInfo[i].setLocation(nCurX, nCurY);
        m_labelActionInfo[i].setMinMaxSize(m_actionMinSize, m_actionMaxSize);
        appletSize = m_labelActionInfo[i].getWrapSize();
        m_labelActionInfo[i].setNewSize(appletSize);
        nCurWidth = appletSize.width;
        nCurHeight = appletSize.height;
        // добавляем на панель
        oRightPanel.add(m_labelActionInfo[i]);
        // Включаем бирку в общие габаритные размеры панели
        oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

        // Fail and pass arrays may be shorter than the info array, or hold null or empty entries;
        // such rows get no result label.
        if ((strActionFailTexts != null) &&
            (strActionFailTexts.length > i) &&
            (strActionFailTexts[i] != null) &&
            (strActionFailTexts[i].length() > 0))
        {
          nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();

          m_labelActionFail[i] = new MultilineLabel();
          m_labelActionFail[i].setText(strActionFailTexts[i]);
          m_labelActionFail[i].setLocation(nCurX, nCurY);
          // Fail texts are red, and pass texts below are blue.
          m_labelActionFail[i].setForeground(new Color(224, 32, 32));
          m_labelActionFail[i].setMinMaxSize(m_actionMinSize, m_actionMaxSize);
          appletSize = m_labelActionFail[i].getWrapSize();
          m_labelActionFail[i].setNewSize(appletSize);
          nCurWidth = appletSize.width;
          nCurHeight = appletSize.height;
          oRightPanel.add(m_labelActionFail[i]);
          // Включаем метку в общие габаритные размеры панели
          oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

          // 1 добавляем к предыдущим
          nCompQty++;
        }

        if ((strActionPassTexts != null) &&
            (strActionPassTexts.length > i) &&
            (strActionPassTexts[i] != null) &&
            (strActionPassTexts[i].length() > 0))
        {
          nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();

          m_labelActionPass[i] = new MultilineLabel();
          m_labelActionPass[i].setText(strActionPassTexts[i]);
          m_labelActionPass[i].setLocation(nCurX, nCurY);
          m_labelActionPass[i].setForeground(new Color(32, 32, 224));
          m_labelActionPass[i].setMinMaxSize(m_actionMinSize, m_actionMaxSize);
          appletSize = m_labelActionPass[i].getWrapSize();
          m_labelActionPass[i].setNewSize(appletSize);
          nCurWidth = appletSize.width;
          nCurHeight = appletSize.height;
          oRightPanel.add(m_labelActionPass[i]);
          // Включаем метку в общие габаритные размеры панели
          oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

          // 1 добавляем к предыдущим
          nCompQty++;
        }

        // With reserveSpace(true), a row without a result text still takes one minimum-size blank
        // line, so later result texts need no extra room for rows below.
        if ((nCompQty == 0) && m_bShowReservedSpace)
        {
          // Добавляем на коробку "пробел", если количество компонентов нулевое
          nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();
          nCurWidth = m_actionMinSize.width;
          nCurHeight = m_actionMinSize.height;
          // Включаем метку в общие габаритные размеры панели
          oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
        }
      }
    }

    if (m_strOutroActionText != null && m_strOutroActionText.length() > 0)
    {
      // Выставляем дополнительный отступ в ширине иконки действия и свободное поле
      nCurX = oRightSizes.getMarginLeft() + ACTION_MIN_HEIGHT + oRightSizes.getSpaceHor();
      nCurY = nCurY + nCurHeight + oRightSizes.getSpaceVer();
      m_labelOutroAction = new MultilineLabel();
      m_labelOutroAction.setText(m_strOutroActionText);
      m_labelOutroAction.setLocation(nCurX, nCurY);
      // The size set here is the previous element's; setNewSize replaces it below.
      m_labelOutroAction.setSize(nCurWidth, nCurHeight);
      m_labelOutroAction.setMinMaxSize(m_actionMinSize, m_actionMaxSize);
      appletSize = m_labelOutroAction.getWrapSize();
      m_labelOutroAction.setNewSize(appletSize);
      nCurWidth = appletSize.width;
      nCurHeight = appletSize.height;
      oRightPanel.add(m_labelOutroAction);
      // Включаем компонент в общие габаритные размеры панели
      oRightSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
    }

    Audit.audit(1010, FILE, "Exit createElementsForActionPanel()");
  }


  /** Добавить на нижнюю панель кнопки указанные в nButtonFlag
   *
   * @param bottomPanel нижняя панель окна
   * @param bottomSizes параметры окна
   * @param oStatusBarListener
   */
  private void createElementsForButtonPanel(JPanel bottomPanel, SizeInfo bottomSizes, StatusBarListener oStatusBarListener)
  {
    Audit.audit(1009, FILE, "Enter createElementsForButtonPanel()");

    int nCurX = 0;
    int nCurY = 0;
    int nCurWidth = 0;
    int nCurHeight = 0;

    // Same start-one-spacing-early trick: the first button lands at marginLeft.
    nCurX = bottomSizes.getMarginLeft() - bottomSizes.getSpaceHor();
    nCurY = bottomSizes.getMarginTop();

    if ((m_nButtonFlag & BUTTON_FLAG_OK) == BUTTON_FLAG_OK)
    {
      // Сдвигаем позицию для следующей кнопки
      nCurX = nCurX + nCurWidth + bottomSizes.getSpaceHor();
      nCurWidth = BUTTON_WIDTH;
      nCurHeight = BUTTON_HEIGHT;
      // Создаем кнопку и задаем ее вид
      m_buttonOk = new JButton();
      m_buttonOk.setText(strNameButtonOk);
      m_buttonOk.setLocation(nCurX, nCurY);
      m_buttonOk.setSize(nCurWidth, nCurHeight);
      // Uses the enable state saved by enableButton, since the button object is recreated on every
      // build.
      m_buttonOk.setEnabled(m_bEnableButtonOk);

      // Добавляем обработчик
      m_buttonOk.addActionListener(this);
      // Добавили кнопку на панель
      bottomPanel.add(m_buttonOk);
      // Включаем кнопку в общие габаритные размеры панели
      bottomSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);

      // Делаем кнопку предпочтительной по умолчанию
      m_buttonOk.setDefaultCapable(true);
      // Выбрали эту предпочтительную кнопку в качестве кнопки по умолчанию
      getRootPane().setDefaultButton(m_buttonOk);
    }

    if ((m_nButtonFlag & BUTTON_FLAG_YES) == BUTTON_FLAG_YES)
    {
      // Сдвигаем позицию для следующей кнопки
      nCurX = nCurX + nCurWidth + bottomSizes.getSpaceHor();
      nCurWidth = BUTTON_WIDTH;
      nCurHeight = BUTTON_HEIGHT;
      // Создаем кнопку и задаем ее вид
      m_buttonYes = new JButton();
      m_buttonYes.setText(strNameButtonYes);
      m_buttonYes.setLocation(nCurX, nCurY);
      m_buttonYes.setSize(nCurWidth, nCurHeight);
      m_buttonYes.setEnabled(m_bEnableButtonYes);

      // Добавляем обработчик
      m_buttonYes.addActionListener(this);
      // Добавили кнопку на панель
      bottomPanel.add(m_buttonYes);
      // Включаем кнопку в общие габаритные размеры панели
      bottomSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
      // Делаем кнопку предпочтительной по умолчанию
      m_buttonYes.setDefaultCapable(true);
      // Выбрали эту предпочтительную кнопку в качестве кнопки по умолчанию
      getRootPane().setDefaultButton(m_buttonYes);
    }

    if ((m_nButtonFlag & BUTTON_FLAG_NO) == BUTTON_FLAG_NO)
    {
      // Сдвигаем позицию для следующей кнопки
      nCurX = nCurX + nCurWidth + bottomSizes.getSpaceHor();
      nCurWidth = BUTTON_WIDTH;
      nCurHeight = BUTTON_HEIGHT;
      // Создаем кнопку и задаем ее вид
      m_buttonNo = new JButton();
      m_buttonNo.setText(strNameButtonNo);
      m_buttonNo.setLocation(nCurX, nCurY);
      m_buttonNo.setSize(nCurWidth, nCurHeight);
      m_buttonNo.setEnabled(m_bEnableButtonNo);

      // Добавляем обработчик
      m_buttonNo.addActionListener(this);
      // Добавили кнопку на диалоговое окно
      bottomPanel.add(m_buttonNo);
      // Включаем кнопки в общие габаритные размеры панели
      bottomSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
      // Делаем кнопку предпочтительной по умолчанию
      m_buttonNo.setDefaultCapable(true);
    }

    if ((m_nButtonFlag & BUTTON_FLAG_CANCEL) == BUTTON_FLAG_CANCEL)
    {
      // Сдвигаем позицию для следующей кнопки
      nCurX = nCurX + nCurWidth + bottomSizes.getSpaceHor();
      nCurWidth = BUTTON_WIDTH;
      nCurHeight = BUTTON_HEIGHT;
      // Создаем кнопку и задаем ее вид
      m_buttonCancel = new JButton();
      m_buttonCancel.setText(strNameButtonCancel);
      m_buttonCancel.setLocation(nCurX, nCurY);
      m_buttonCancel.setSize(nCurWidth, nCurHeight);
      m_buttonCancel.setEnabled(m_bEnableButtonCancel);

      // Добавляем обработчик
      m_buttonCancel.addActionListener(this);
      // Добавили кнопку на диалоговое окно
      bottomPanel.add(m_buttonCancel);
      // Включаем кнопки в общие габаритные размеры панели
      bottomSizes.addElementSize(nCurX, nCurY, nCurWidth, nCurHeight);
      // Делаем кнопку предпочтительной по умолчанию
      m_buttonCancel.setDefaultCapable(true);
    }

    Audit.audit(1010, FILE, "Exit createElementsForButtonPanel()");
  }


  /**
   * Данный метод срабатывает при нажании на кнопки (Ok/Cancel/Yes/No/Details)
   * @param oEvent ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent oEvent)
  {
    Audit.audit(1009, FILE, "Enter actionPerformed()");

    try
    {
      Object oObj = oEvent.getSource();
      if (oObj == m_buttonOk)
      {
        pressedOk();
      }
      else if (oObj == m_buttonCancel)
      {
        pressedCancel();
      }
      else if (oObj == m_buttonYes)
      {
        pressedYes();
      }
      else if (oObj == m_buttonNo)
      {
        pressedNo();
      }
      else if (oObj == m_buttonDetails)
      {
        pressedDetails();
      }
      else
      {
        // Если событие не опознано
        Audit.audit(1002, FILE, "Unexpected condition in actionPerformed()");
      }
    }
    catch(Exception oExc)
    {
      // Exceptions from the handlers are logged and swallowed, so the event thread keeps running.
      Audit.audit(1001, FILE, "Fatal exception in actionPerformed()");
    }

    Audit.audit(1010, FILE, "Exit actionPerformed()");
  }

  /**
   * Метод отрабатывается, когда диалог становится активным
   * @param e the event to be processed
   */
  @Override
  public void windowActivated(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowActivated()");
    Audit.audit(1010, FILE, "Exit windowActivated()");
  }


  /**
   * Метод, который отрабатывается, когда диалог закрыт
   * @param e the event to be processed
   */
  @Override
  public void windowClosed(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowClosed()");
    Audit.audit(1010, FILE, "Exit windowClosed()");
  }


  /**
   * Метод, отрабатываемый когда диалог пытаются закрыть
   * @param oEvent the event to be processed
   */
  @Override
  public void windowClosing(WindowEvent oEvent)
  {
    Audit.audit(1009, FILE, "Enter windowClosing()");

    if ((m_nButtonFlag & BUTTON_FLAG_CANCEL) == BUTTON_FLAG_CANCEL)
    {
      if (m_buttonCancel != null && m_buttonCancel.isEnabled())
      {
        pressedCancel();
      }
    }
    else if ((m_nButtonFlag & BUTTON_FLAG_NO) == BUTTON_FLAG_NO)
    {
      if (m_buttonNo != null && m_buttonNo.isEnabled())
      {
        pressedNo();
      }
    }
    else if ((m_nButtonFlag & BUTTON_FLAG_OK) == BUTTON_FLAG_OK)
    {
      if (m_buttonOk != null && m_buttonOk.isEnabled())
      {
        pressedOk();
      }
    }
    else if ((m_nButtonFlag & BUTTON_FLAG_YES) == BUTTON_FLAG_YES)
    {
      if (m_buttonYes != null && m_buttonYes.isEnabled())
      {
        pressedYes();
      }
    }

    Audit.audit(1010, FILE, "Exit windowClosing()");
  }


  /**
   * Метод вызывается, когда диалог перестает быть активным
   * @param e the event to be processed
   */
  @Override
  public void windowDeactivated(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowDeactivated()");
    Audit.audit(1010, FILE, "Exit windowDeactivated()");
  }


  /**
   * Метод, срабатывающий, когда диалог делают из минимизированного видимым
   * @param e the event to be processed
   */
  @Override
  public void windowDeiconified(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowDeiconified()");
    Audit.audit(1010, FILE, "Exit windowDeiconified()");
  }


  /**
   * Метод, срабатыуывающий когда диалог минимизируют в иконку
   * @param e the event to be processed
   */
  @Override
  public void windowIconified(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowIconified()");
    Audit.audit(1010, FILE, "Exit windowIconified()");
  }


  /**
   * Метод, срабатывающий при первом раскрытии диалога
   * @param e the event to be processed
   */
  @Override
  public void windowOpened(WindowEvent e)
  {
    Audit.audit(1009, FILE, "Enter windowOpened()");
    Audit.audit(1010, FILE, "Exit windowOpened()");
  }


  /**
   * Нажали на кнопку Ok
   */
  private void pressedOk()
  {
    Audit.audit(1009, FILE, "Enter pressedOk()");
    // Кнопка ok
    m_nPressedButton = BUTTON_FLAG_OK;
    setVisible(false);
    Audit.audit(1010, FILE, "Exit pressedOk()");
  }

  /**
   * Нажали на кнопку Cancel
   */
  private void pressedCancel()
  {
    Audit.audit(1009, FILE, "Enter pressedCancel()");
    // Кнопка cancel
    m_nPressedButton = BUTTON_FLAG_CANCEL;
    setVisible(false);
    Audit.audit(1010, FILE, "Exit pressedCancel()");
  }

  /**
   * Нажали на кнопку Yes
   */
  private void pressedYes()
  {
    Audit.audit(1009, FILE, "Enter pressedYes()");
    // Кнопка yes
    m_nPressedButton = BUTTON_FLAG_YES;
    setVisible(false);
    Audit.audit(1010, FILE, "Exit pressedYes()");
  }

  /**
   * Нажали на кнопку No
   */
  private void pressedNo()
  {
    Audit.audit(1009, FILE, "Enter pressedNo()");
    // Кнопка no
    m_nPressedButton = BUTTON_FLAG_NO;
    setVisible(false);
    Audit.audit(1010, FILE, "Exit pressedNo()");
  }


  /**
   * Нажали на кнопку Details: показать или скрыть текст детального действия
   */
  private void pressedDetails()
  {
    Audit.audit(1009, FILE, "Enter pressedDetails()");

    String strButtonDetailsText = m_buttonDetails.getText();
    // The shift is the details label height + 10. The label's size does not change between the two
    // clicks, so show and hide move elements by the same amount.
    int nDelta = m_labelDetailsAction.getHeight() + 10;

    // The button caption doubles as the shown/hidden state.
    if (strButtonDetailsText.equals(strNameButtonShowDetails))
    {
      m_buttonDetails.setText(strNameButtonHideDetails);

      // Перемещаем кнопку Details
      m_buttonDetails.setLocation(m_buttonDetails.getX(), m_buttonDetails.getY() + nDelta);

      // Перемещаем текст завершения (Outro)
      m_labelOutroAction.setLocation(m_labelOutroAction.getX(), m_labelOutroAction.getY() + nDelta);

      // перемещаем массив кнопок
      m_oButtonPanel.setLocation(m_oButtonPanel.getX(), m_oButtonPanel.getY() + nDelta);

      Dimension oActionPanelSize = m_oActionPanel.getSize();
      // The panel and the window grow too, because with a null layout nothing resizes itself.
      m_oActionPanel.setSize((int)oActionPanelSize.getWidth(), (int)(oActionPanelSize.getHeight() + nDelta));

      // Увеличиваем всё окно
      Dimension oSize = getSize();
      setSize((int)oSize.getWidth(), (int)(oSize.getHeight() + nDelta));

      m_labelDetailsAction.setVisible(true);
    }
    else if (strButtonDetailsText.equals(strNameButtonHideDetails))
    {
      m_buttonDetails.setText(strNameButtonShowDetails);

      // Перемещаем кнопку Details
      m_buttonDetails.setLocation(m_buttonDetails.getX(), m_buttonDetails.getY() - nDelta);

      // Перемещаем текст завершения (Outro)
      m_labelOutroAction.setLocation(m_labelOutroAction.getX(), m_labelOutroAction.getY() - nDelta);

      m_oButtonPanel.setLocation(m_oButtonPanel.getX(), m_oButtonPanel.getY() - nDelta);

      Dimension oActionPanelSize = m_oActionPanel.getSize();
      m_oActionPanel.setSize((int)oActionPanelSize.getWidth(), (int)(oActionPanelSize.getHeight() - nDelta));

      // Уменьшаем все окно
      Dimension oSize = getSize();
      setSize((int)oSize.getWidth(), (int)(oSize.getHeight() - nDelta));

      m_labelDetailsAction.setVisible(false);
    }
    validate();

    Audit.audit(1010, FILE, "Exit pressedDetails()");
  }

  /**
   * Инициализировать тексты действий
   * @param strActionInfoTexts_ массив текстов действий
   */
  public synchronized void initActionsTexts(String[] strActionInfoTexts_)
  {
    Audit.audit(1009, FILE, "Enter initActionsTexts()");
    // The caller's array is kept, not copied, so later changes to it show on the next build.
    m_strActionInfoTexts = strActionInfoTexts_;
    m_strActionFailTexts = null;
    m_strActionPassTexts = null;
    m_nActionState = null;
    int nActionsNumber = 0;

    if (m_strActionInfoTexts != null && m_strActionInfoTexts.length > 0)
    {
      nActionsNumber = m_strActionInfoTexts.length;
    }

    if (nActionsNumber > 0)
    {
      m_strActionFailTexts = new String[nActionsNumber];
      for(int i = 0; i < m_strActionFailTexts.length; i++)
      {
        // Сбрасываем тексты отработки действий
        m_strActionFailTexts[i] = null;
      }

      m_strActionPassTexts = new String[nActionsNumber];
      for(int i = 0; i < m_strActionPassTexts.length; i++)
      {
        // Сбрасываем тексты отработки действий
        m_strActionPassTexts[i] = null;
      }

      m_nActionState = new int[nActionsNumber];
      for(int i = 0; i < m_nActionState.length; i++)
      {
        // Сбрасываем состояние действия на "начальное"
        m_nActionState[i] = ACTION_STATE_NONE;
      }
    }
    Audit.audit(1010, FILE, "Exit initActionsTexts()");
  }


  /**
   * Установить текст действия в начальное состояние
   * @param nIndex – номер действия
   * @param strText – текст действия в начальном виде
   */
  public synchronized void setActionInfoText(int nIndex, String strText)
  {
    Audit.audit(1009, FILE, "Enter setActionInfoText()");
    // nIndex must not be negative; the check only guards the upper bound.
    if (m_strActionInfoTexts != null && m_strActionInfoTexts.length > nIndex)
    {
      m_strActionInfoTexts[nIndex] = strText;

      // Rebuilds the whole layout without re-centering, so the new text can appear while the
      // dialog is already shown.
      createScreen(false);
      repaint();
    }
    Audit.audit(1010, FILE, "Exit setActionInfoText()");
  }


  /**
   * Сохранить текст действия на тот случай, если оно неудачно завершится
   * @param nIndex – номер действия
   * @param strText – текст действия на случай неудачи
   */
  public synchronized void setActionFailText(int nIndex, String strText)
  {
    Audit.audit(1009, FILE, "Enter setActionFailText()");
    if (m_strActionFailTexts != null && m_strActionFailTexts.length > nIndex)
    {
      m_strActionFailTexts[nIndex] = strText;

      createScreen(false);
      repaint();
    }
    Audit.audit(1010, FILE, "Exit setActionFailText()");
  }

  /**
   * Сохранить текст действия на тот случай, если оно удачно заверится
   * @param nIndex – номер действия
   * @param strText – текст действия на случай успеха
   */
  public synchronized void setActionPassText(int nIndex, String strText)
  {
    Audit.audit(1009, FILE, "Enter setActionPassText()");
    if (m_strActionPassTexts != null && m_strActionPassTexts.length > nIndex)
    {
      m_strActionPassTexts[nIndex] = strText;

      createScreen(false);
      repaint();
    }
    Audit.audit(1010, FILE, "Exit setActionPassText()");
  }

  /**
   * Зарезервировать место на экране под текст результата действия
   * @param bReserve_ – признак резервирования пустого места на экране
   */
  public synchronized void reserveSpace(boolean bReserve_)
  {
    Audit.audit(1009, FILE, "Enter reserveSpace(), bReserve = " + bReserve_);
    // Read only during a build, so it must be set before buildScreen or before a text setter
    // triggers a rebuild.
    m_bShowReservedSpace = bReserve_;
    Audit.audit(1010, FILE, "Exit reserveSpace()");
  }

  /**
   * Установить минимальные размеры для действий
   * @param nMinWidth ширина поля вывода текста действия
   * @param nMinHeight высота поля вывода текста действия
   */
  public synchronized void setActionsMinSize(int nMinWidth, int nMinHeight)
  {
    Audit.audit(1009, FILE, "Enter setActionsMinSize(), nMinWidth = " + nMinWidth + ", nMinHeight = " + nMinHeight);
    // Not checked against the maximum size; MultilineLabel receives both sizes as given.
    m_actionMinSize = new Dimension(nMinWidth, nMinHeight);
    Audit.audit(1010, FILE, "Exit setActionsMinSize()");
  }

  /**
   * Установить максимальные размеры для действий
   * @param nMaxWidth ширина поля вывода текста действия
   * @param nMaxHeight высота поля вывода текста действия
   */
  public synchronized void setActionsMaxSize(int nMaxWidth, int nMaxHeight)
  {
    Audit.audit(1009, FILE, "Enter setActionsMaxSize(), nMaxWidth = " + nMaxWidth + ", nMaxHeight = " + nMaxHeight);
    m_actionMaxSize = new Dimension(nMaxWidth, nMaxHeight);
    Audit.audit(1010, FILE, "Exit setActionsMaxSize()");
  }


  /**
   * Инициализация текста вступительного действия
   * @param strIntroActionText_
   */
  public synchronized void initIntroActionText(String strIntroActionText_)
  {
    Audit.audit(1009, FILE, "Enter initIntroActionText()");
    m_strIntroActionText = strIntroActionText_;
    Audit.audit(1010, FILE, "Exit initIntroActionText()");
  }

  /**
   * Инициализация текста заключительного действия
   * @param strOutroActionText_
   */
  public synchronized void initOutroActionText(String strOutroActionText_)
  {
    Audit.audit(1009, FILE, "Enter initOutroActionText()");
    m_strOutroActionText = strOutroActionText_;
    Audit.audit(1010, FILE, "Exit initOutroActionText()");
  }

  /**
   * Инициализация текста детального действия
   * @param strDetailsActionText_
   */
  public synchronized void initDetailsActionText(String strDetailsActionText_)
  {
    Audit.audit(1009, FILE, "Enter initDetailsActionText()");
    m_strDetailsActionText = strDetailsActionText_;
    Audit.audit(1010, FILE, "Exit initDetailsActionText()");
  }


  /**
   * Задать набор кнопок на нижней панели диалогового окна
   * @param nButtonFlag_ набор кнопок, которые требуется отобразить
   */
  public synchronized void initButton(int nButtonFlag_)
  {
    Audit.audit(1009, FILE, "Enter initButton(), nButtonFlag = " + nButtonFlag_);
    // Any mix of BUTTON_FLAG_* bits is accepted; enable flags are reset, so enableButton must come
    // after this call.
    m_nButtonFlag = nButtonFlag_;

    // Изначально все кнопки нижней панели задаем доступными
    m_bEnableButtonOk = true;
    m_bEnableButtonCancel = true;
    m_bEnableButtonYes = true;
    m_bEnableButtonNo = true;
    Audit.audit(1010, FILE, "Exit initButton()");
  }


  /**
   * Задать набор кнопок, включив кнопку Ok
   */
  public synchronized void initButtonOk()
  {
    Audit.audit(1009, FILE, "Enter initButtonOk()");
    initButton(BUTTON_FLAG_OK);
    Audit.audit(1010, FILE, "Exit initButtonOk()");
  }


  /**
   * Задать набор кнопок, включив кнопки Ok и Cancel
   */
  public synchronized void initButtonOkCancel()
  {
    Audit.audit(1009, FILE, "Enter initButtonOkCancel()");
    initButton(BUTTON_FLAG_OK | BUTTON_FLAG_CANCEL);
    Audit.audit(1010, FILE, "Exit initButtonOkCancel()");
  }


  /**
   * Задать набор кнопок, включив кнопки Yes и No
   */
  public synchronized void initButtonYesNo()
  {
    Audit.audit(1009, FILE, "Enter initButtonYesNo()");
    initButton(BUTTON_FLAG_YES | BUTTON_FLAG_NO);
    Audit.audit(1010, FILE, "Exit initButtonYesNo()");
  }


  /**
   * Изменить доступность кнопок
   * @param nButtonFlag_ набор кнопок, доступность которых меняется
   * @param bEnable_
   */
  public synchronized void enableButton(int nButtonFlag_, boolean bEnable_)
  {
    // Works on the button objects of the latest build; the saved flag carries the setting into the
    // next build.
    Audit.audit(1009, FILE, "Enter enableButton(), nButtonFlag = " + nButtonFlag_ + ", bEnable" + bEnable_);
    if ((nButtonFlag_ & BUTTON_FLAG_OK) == BUTTON_FLAG_OK)
    {
      m_buttonOk.setEnabled(bEnable_);
      m_bEnableButtonOk = bEnable_;
    }
    if ((nButtonFlag_ & BUTTON_FLAG_CANCEL) == BUTTON_FLAG_CANCEL)
    {
      m_buttonCancel.setEnabled(bEnable_);
      m_bEnableButtonCancel = bEnable_;
    }
    if ((nButtonFlag_ & BUTTON_FLAG_YES) == BUTTON_FLAG_YES)
    {
      m_buttonYes.setEnabled(bEnable_);
      m_bEnableButtonYes = bEnable_;
    }
    if ((nButtonFlag_ & BUTTON_FLAG_NO) == BUTTON_FLAG_NO)
    {
      m_buttonNo.setEnabled(bEnable_);
      m_bEnableButtonNo = bEnable_;
    }
    Audit.audit(1010, FILE, "Exit enableButton()");
  }


  /**
   * Отобразить состояние выполнения действия согласно состоянию
   * @param nIndex – номер действия
   * @param nState – одно из состояний в следующем перечне:
   * {ACTION_STATE_NONE – отсутствие состояния
   * ACTION_STATE_FAIL - неудача
   * ACTION_STATE_PASS - успех
   * ACTION_STATE_WORK - в работе}
   */
  public synchronized void displayActionState(int nIndex, int nState)
  {
    Audit.audit(1009, FILE, "Enter displayActionState(), nIndex" + nIndex + ", nState = " + nState);
    // Out-of-range indexes, including -1 before the first action, are ignored.
    if ((m_labelActionState != null) && (nIndex >= 0) && (nIndex < m_labelActionState.length))
    {
      switch(nState)
      {
      case ACTION_STATE_NONE:
        m_labelActionState[nIndex].setIcon(m_imageStateNone);
        break;
      case ACTION_STATE_FAIL:
        m_labelActionState[nIndex].setIcon(m_imageStateFail);
        break;
      case ACTION_STATE_PASS:
        m_labelActionState[nIndex].setIcon(m_imageStatePass);
        break;
      case ACTION_STATE_WORK:
        m_labelActionState[nIndex].setIcon(m_imageStateWork);
        break;
      // Unknown states show the same empty mark as NONE.
      default:
        m_labelActionState[nIndex].setIcon(m_imageStateNone);
        break;
      }
    }
    Audit.audit(1010, FILE, "Exit displayActionState()");
  }


  /**
   * Запомнить, в каком состоянии выполнения находится действие
   * @param nIndex – номер действия
   * @param nState – одно из состояний в следующем перечне:
   * {ACTION_STATE_NONE,  – отсутствие состояния
   * ACTION_STATE_FAIL, - неудача
   * ACTION_STATE_PASS, - успех
   * ACTION_STATE_WORK - в работе}
   */
  public synchronized void setActionState(int nIndex, int nState)
  {
    Audit.audit(1009, FILE, "Enter setActionState(), nIndex" + nIndex + ", nState = " + nState);
    if ((m_nActionState != null) && (nIndex >= 0) && (nIndex < m_nActionState.length))
    {
      m_nActionState[nIndex] = nState;

      displayActionState(nIndex, nState);
    }
    Audit.audit(1010, FILE, "Exit setActionState()");
  }


  /**
   * Получить состояние выполнения действия
   * @param nIndex – номер действия
   * @return nState – одно из состояний в следующем перечне:
   *          {ACTION_STATE_NONE,  – отсутствие состояния
   *          ACTION_STATE_FAIL, - неудача
   *          ACTION_STATE_PASS, - успех
   *          ACTION_STATE_WORK - в работе}
   */
  public synchronized int getActionState(int nIndex)
  {
    Audit.audit(1009, FILE, "Enter getActionState(), nIndex" + nIndex);
    int nState = ACTION_STATE_NONE;
    // A negative index is not guarded here and would fail on the array access.
    if ((m_nActionState != null) && (m_nActionState.length > nIndex))
    {
      nState = m_nActionState[nIndex];
    }
    Audit.audit(1010, FILE, "Exit getActionState(), nState = " + nState);
    return nState;
  }


  /**
   * Выдать номер нажатой кнопки
   * @return номер нажатой кнопки
   */
  public synchronized int getPressedButton()
  {
    Audit.audit(1009, FILE, "Enter getPressedButton()");
    int nPressedButton  = m_nPressedButton;
    Audit.audit(1010, FILE, "Exit getPressedButton(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Объявить, что запущено первое действие
   */
  public synchronized void startFirstAction()
  {
    Audit.audit(1009, FILE, "Enter startFirstAction()");
    m_nCurrentAction = 0;
    setActionState(m_nCurrentAction, ACTION_STATE_WORK);
    Audit.audit(1010, FILE, "Exit startFirstAction()");
  }


  /**
   * Закрыть текущее действие
   * @param nResult – результат. Может принимать одно из следующих значений
   *        (ACTION_RESULT_FAIL,  – неуспех
   *         ACTION_RESULT_PASS) – успех
   * @param strInfo – текст сообщения после закрытия действия
   */
  public synchronized void finishCurrentAction(int nResult, String strInfo)
  {
    Audit.audit(1009, FILE, "Enter finishCurrentAction(), nResult" + nResult + ", strInfo = " + strInfo);
    // On failure, the current action stays the same, so no later action is marked as running.
    if (nResult == ACTION_RESULT_FAIL)
    {
      setActionState(m_nCurrentAction, ACTION_STATE_FAIL);
      setActionFailText(m_nCurrentAction, strInfo);
    }
    else if (nResult == ACTION_RESULT_PASS)
    {
      setActionState(m_nCurrentAction, ACTION_STATE_PASS);
      setActionPassText(m_nCurrentAction, strInfo);
      // On success, moves on and marks the next action as running. After the last action, the
      // index is out of range and nothing more is marked.
      m_nCurrentAction++;
      setActionState(m_nCurrentAction, ACTION_STATE_WORK);
    }
    else
    {
      // Если результат не опознан
      Audit.audit(1002, FILE, "Unexpected condition!");
    }
    Audit.audit(1010, FILE, "Exit finishCurrentAction()");
  }


  /**
   * Сообщение, содержащее окно выбора (only yes and no buttons)
   * @return the result of showing confirmDialog
   * @param strMessage - сообщение
   */
  public int showConfirmationMessage(String strMessage)
  {
    Audit.audit(1009, FILE, "Enter showConfirmationMessage()");
    // Решаем, какое нажатие сделал пользователь в окне выбора
    int nSelectedVariant = JOptionPane.showConfirmDialog(this, strMessage,
                                                         INFORMATION_POPUP, JOptionPane.YES_NO_OPTION);

    int nPressedButton = InformationScreen.BUTTON_FLAG_NONE;
    // Any result other than Yes, including closing the pane, is reported as No.
    if (nSelectedVariant == JOptionPane.YES_OPTION)
    {
      // Пользователь нажал Yes
      nPressedButton = InformationScreen.BUTTON_FLAG_YES;
    }
    else
    {
      // Пользователь нажал No
      nPressedButton = InformationScreen.BUTTON_FLAG_NO;
    }
    Audit.audit(1010, FILE, "Exit showConfirmationMessage(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Сообщение, содержащее окно выбора (only ok button)
   * @param strMessage - сообщение
   */
  public int showInformationMessage(String strMessage)
  {
    Audit.audit(1009, FILE, "Enter showInformationMessage()");
    JOptionPane.showMessageDialog(this, strMessage, INFORMATION_POPUP,
                                  JOptionPane.INFORMATION_MESSAGE);
    // Пользователь нажал Ok
    int nPressedButton = InformationScreen.BUTTON_FLAG_OK;
    Audit.audit(1010, FILE, "Exit showInformationMessage(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Сообщение, содержащее окно выбора (only ok button)
   * @param strMessage - сообщение
   */
  public int showErrorMessage(String strMessage)
  {
    Audit.audit(1009, FILE, "Enter showErrorMessage()");
    JOptionPane.showMessageDialog(this, strMessage, ERROR_POPUP,
                                  JOptionPane.ERROR_MESSAGE);
    // Пользователь нажал Ok
    int nPressedButton = InformationScreen.BUTTON_FLAG_OK;
    Audit.audit(1010, FILE, "Exit showErrorMessage(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Вывод диалога с сообщением, имеющее окно с deteils
   * @param strHead
   * @param strIntro
   * @param strOutro
   * @param strDetails
   * @param strUIType
   * @param nButFlag
   * @return
   */
  public int displayDetailedMessagePopup(String strHead, String strIntro, String strOutro, String strDetails, String strUIType,
                                         int nButFlag)
  {
    Audit.audit(1009, FILE, "Enter displayDetailedMessagePopup()");

    setTitle(strHead);
    initIntroActionText(strIntro);
    initOutroActionText(strOutro);
    initDetailsActionText(strDetails);
    initButton(nButFlag);
    // Limits detail texts to 400 by 100 pixels. A strUIType that UIManager does not know gives a
    // null icon, so no icon panel is built.
    setActionsMaxSize(400, 100);
    m_oIcon = UIManager.getIcon(strUIType);
    int nPressedButton = buildScreen();
    Audit.audit(1010, FILE, "Exit displayDetailedMessagePopup(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Вывод на экран окна <i>Confirmation</i>
   * @param strIntro вступительный текст
   * @param strOutro заключительный текст
   * @param strTxt тексты действий
   * @return Yes/No кнопка.
   */
  public int displayConfirmPopup(String strIntro, String strOutro, String strTxt[])
  {
    Audit.audit(1009, FILE, "Enter displayConfirmPopup()");

    setTitle(CONFIRMATION_POPUP);
    initIntroActionText(strIntro);
    initOutroActionText(strOutro);
    initActionsTexts(strTxt);
    initButtonYesNo();
    setActionsMinSize(350, 15);
    int nPressedButton = buildScreen();
    Audit.audit(1010, FILE, "Exit displayConfirmPopup(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Вывод на экран окна <i>Information</i> с одним сообщением и без кнопок
   * @param strTxt сообщение
   * @return номер нажатой кнопки
   */
  public int displayInfoPopup(String strTxt)
  {
    Audit.audit(1009, FILE, "Enter displayInfoPopup()");

    setTitle(INFORMATION_POPUP);
    // A single action, marked as running right away by startFirstAction.
    initActionsTexts(new String[]{strTxt});
    startFirstAction();
    setActionsMinSize(250, 15);
    // No buttons are built and windowClosing finds no flag, so this dialog stays until something
    // else hides it.
    initButton(BUTTON_FLAG_NONE);
    int nPressedButton = buildScreen();
    Audit.audit(1010, FILE, "Exit displayInfoPopup(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Вывод сообщения об ошибке с кнопками Yes и No
   * @param strTxt сообщение
   * @param nButtonFlag не используется
   * @return Yes/No кнопка.
   */
  public int displayErrorPopup(String strTxt, int nButtonFlag)
  {
    Audit.audit(1009, FILE, "Enter displayErrorPopup()");

    // Решаем, какое нажатие сделал пользователь в диалоговом окне ошибки
    int nSelectedOption = JOptionPane.showConfirmDialog(this, strTxt, ERROR_POPUP,
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);

    // The initial value is always replaced: anything but Yes is reported as No. nButtonFlag is not
    // read.
    int nPressedButton = -1;
    if (nSelectedOption == JOptionPane.YES_OPTION)
    {
      nPressedButton = InformationScreen.BUTTON_FLAG_YES;
    }
    else
    {
      nPressedButton = InformationScreen.BUTTON_FLAG_NO;
    }
    Audit.audit(1010, FILE, "Exit displayErrorPopup(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }


  /**
   * Вывод на экран окна <i>Processing Requests</i>.
   * В этом окне пользователь может только нажать Ok
   * @param texts массив текстов действий
   * @return номер нажатой кнопки
   */
  public int displayRequestsProcessingPopup(String[] texts)
  {
    Audit.audit(1009, FILE, "Enter displayRequestsProcessingPopup()");

    setTitle(PROCESSING_REQUESTS_POPUP);
    initActionsTexts(texts);
    reserveSpace(true);
    initButtonOk();
    // Ok is disabled at first; it needs enableButton(BUTTON_FLAG_OK, true), for example after the
    // actions finish, before the user can close the dialog.
    enableButton(BUTTON_FLAG_OK, false);
    startFirstAction();
    setActionsMinSize(350, 15);
    int nPressedButton = buildScreen();
    Audit.audit(1010, FILE, "Exit displayRequestsProcessingPopup(), nPressedButton = " + nPressedButton);
    return nPressedButton;
  }
}
