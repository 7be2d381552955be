/*
 * Dialog callback that stores the clicked button or item index in GameLogic.selectedOption before
 * switching to screen 3, so the choice is set when the switch runs.
 */
package app.Game;

import android.content.DialogInterface;

/**
 * 对话框按钮回调：记录所选项并切换界面
 */
final class OptionSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        game.selectedOption = i;
        game.setScreen(3);
    }

    final GameLogic game;

    OptionSelectListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
