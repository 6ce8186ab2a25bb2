/*
 * Slides one board piece in a straight line by offset cells, along its column if it is vertical
 * and along its row otherwise. start fixes the start and target cells, converts them to pixels,
 * picks a direction and tells the view to skip the piece's static drawing. Each draw then paints
 * the piece at the current pixel position and steps it by threshold until it is within threshold
 * of the target. finish applies the move to the board, reports it to the view's move listener when
 * the cell changed, and tells AnimationManager it ended. draw and finish do nothing until start
 * has set running.
 */
package app.movement;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.dralavia.carparking.GameView;

import d.c.a.board.Board;
import d.c.a.board.Move;
import d.c.a.board.Piece;

public final class LinearMovementAnimation implements CanvasAnimation{
    public boolean running=false;
    public Piece piece;
    public Board board;
    /**
     * Signed number of cells to move. A negative value gives a smaller x or y.
     */
    public int offset;
    public Point targetCell;
    public Point startCell;
    public Point targetPixel;
    public int frame;
    public GameView view;
    public Direction direction;
    /**
     * Pixels moved per step, and also the tolerance for arrival. Set in start.
     */
    public float threshold;
    public float pixelX;
    public float pixelY;

    public LinearMovementAnimation(Board board,GameView view,Piece piece,int offset){
        this.frame=0;
        this.board=board;
        this.view=view;
        this.piece=piece;
        this.offset=offset;
    }

    public void draw(Canvas canvas){
        if(this.running){
            GameView gameView=this.view;
            Board currentBoard=this.board;
            Piece movingPiece=null;
            // The piece is looked up again at startCell, which stays fixed during the slide. If no
            // piece is found there, null is passed to drawPiece.
            int index=currentBoard.pieceAt(this.startCell);
            if(index>=0){
                movingPiece=currentBoard.pieces[index];
            }

            gameView.drawPiece(canvas,movingPiece,new PointF(this.pixelX,this.pixelY));
            // Example: a one-cell move to the right starts at x 0 and targets 200. After about 15
            // steps of 13.333333 it is within threshold, so drawing of the piece at its board cell
            // is restored and the move finishes.
            if(Math.abs(this.pixelX-this.targetPixel.x)<this.threshold&&Math.abs(this.pixelY-this.targetPixel.y)<this.threshold){
                this.view.setDoesNotNeedToDrawPieceAtPosition(-1);
                this.finish();
            }else{
                // frame%1 is always zero, so a step is taken on every draw call.
                if(this.frame%1==0){
                    switch(this.direction){
                        case UP:
                            this.pixelY-=this.threshold;
                            break;
                        case DOWN:
                            this.pixelY+=this.threshold;
                            break;
                        case LEFT:
                            this.pixelX-=this.threshold;
                            break;
                        case RIGHT:
                            this.pixelX+=this.threshold;
                    }
                }

                ++this.frame;
            }
        }

    }
    public void finish(){
        if(this.running){
            this.running=false;
            // The index is read before movePiece, so both the listener's Move and the board update
            // refer to the piece still at startCell.
            int index=this.board.pieceAt(this.startCell);
            if(this.startCell.x!=this.targetCell.x||this.startCell.y!=this.targetCell.y){
                if(this.view.getOnMoveListener()!=null){
                    this.view.getOnMoveListener().onMove(this,new Move(index,this.startCell,this.targetCell));
                }
            }

            // The board is updated even when start and target are the same cell; only the listener
            // call is skipped then.
            this.board.movePiece(index,this.targetCell);
            Piece[] pieces=this.board.pieces;
            int count=pieces.length;

            for(int i=0;i<count;++i){
                Piece current=pieces[i];
                System.out.println("Piece: "+current.toString());
            }

            System.out.println("Piece: ");
            AnimationManager.onAnimationEnded(this);
        }
    }
    /**
     * Two animations are equal when their start and target cells match, whatever their piece or
     * board.
     */
    public boolean equals(Object obj){
        if(this==obj){
            return true;
        }else if(obj!=null&&obj.getClass()==LinearMovementAnimation.class){
            LinearMovementAnimation lma=(LinearMovementAnimation)obj;
            return this.startCell==lma.startCell||this.startCell!=null&&this.startCell.equals(lma.startCell)?this.targetCell==lma.targetCell||this.targetCell!=null&&this.targetCell.equals(lma.targetCell):false;
        }else{
            return false;
        }
    }
    public View getView(){
        return this.view;
    }
    /**
     * Uses the same two cells as equals. It throws on a null cell, so start must have run first.
     */
    public int hashCode(){
        return this.startCell.hashCode()*17+this.targetCell.hashCode()*7;
    }
    public void start(){
        if(!this.running){
            this.running=true;
            // The position is copied, so the later board move does not change the cells this
            // animation compares.
            this.startCell=new Point(this.piece.position);
            this.targetCell=new Point();
            Piece movingPiece=this.piece;
            Point target;
            if(movingPiece.vertical){
                target=this.targetCell;
                target.x=movingPiece.position.x;
                target.y=movingPiece.position.y+this.offset;
            }else{
                target=this.targetCell;
                target.y=movingPiece.position.y;
                target.x=movingPiece.position.x+this.offset;
            }

            // cells are 200 pixels apart
            Point startPixel=new Point(this.startCell.x*200,this.startCell.y*200);
            Point endPixel=new Point(this.targetCell.x*200,this.targetCell.y*200);
            this.targetPixel=endPixel;
            this.threshold=13.333333F;
            this.pixelX=startPixel.x;
            this.pixelY=startPixel.y;
            int targetX=this.targetPixel.x;
            int startX=(int)this.pixelX;
            int targetY=this.targetPixel.y;
            int startY=(int)this.pixelY;
            // The move is horizontal when x differs by more than threshold, and vertical
            // otherwise. A zero distance falls through to DOWN.
            if(Math.abs(targetX-startX)>this.threshold){
                if(this.targetPixel.x-(int)this.pixelX<0){
                    this.direction=Direction.LEFT;
                }else{
                    this.direction=Direction.RIGHT;
                }
            }else if(targetY-startY<0){
                this.direction=Direction.UP;
            }else{
                this.direction=Direction.DOWN;
            }

            System.out.println("_LOG__ START X = "+this.pixelX/200.0F);
            System.out.println("_LOG__ START Y = "+this.pixelY/200.0F);
            System.out.println("_LOG__ END X = "+this.targetPixel.x/200);
            System.out.println("_LOG__ END Y = "+this.targetPixel.y/200);
            System.out.println("_LOG__ ___________________________________________________________");
            // A zero offset finishes at once. Otherwise the view stops drawing the piece at its
            // board index while this animation draws it instead.
            if(Math.abs(this.pixelX-this.targetPixel.x)<this.threshold&&Math.abs(this.pixelY-this.targetPixel.y)<this.threshold){
                this.finish();
            }else{
                this.view.setDoesNotNeedToDrawPieceAtPosition(this.board.pieceAt(this.startCell));
            }
        }

    }
    public String toString(){
        return "[LinearMovementAnimation, hashCode = "+this.hashCode()+"]";
    }
}
