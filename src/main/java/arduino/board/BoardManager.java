/*
 * Singleton mapping board ids to IP strings. Unknown ids give null, and a null id or IP throws
 * NullPointerException.
 */
package arduino.board;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BoardManager {

    private static final BoardManager BOARD_MANAGER = new BoardManager();
    private ConcurrentHashMap<String, String> boardIdToBoardIp = new ConcurrentHashMap<>();

    public static final BoardManager getBoardManagerInstance() {
        return BOARD_MANAGER;
    }

    public void addBoard(String boardId, String boardIp) {
        boardIdToBoardIp.put(boardId, boardIp);
    }

    public String getBoardIp(String boardId) {
        return boardIdToBoardIp.get(boardId);
    }

    /**
     * Returns a copy, so later additions don't appear in it and edits to it don't reach the
     * registry.
     */
    public Map<Object, Object> getBoards() {
        return new HashMap<>(boardIdToBoardIp);
    }

    private BoardManager() {
    }

}
